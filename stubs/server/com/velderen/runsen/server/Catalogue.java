/*
 * Stand-in for the app's backend (which cannot be had): the catalogue it sells from, read once
 * from catalogue.json on the classpath (stubs/server is a test resource directory).
 */
package com.velderen.runsen.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

final class Catalogue {
    double singlePaymentLimit;
    int vacationNightsPerTree;
    Map<String, String> verify;
    Version version;
    List<Banner> homeBanners;
    List<Shop> shops;
    List<Resort> resorts;
    List<Pact> pacts;
    List<String> banks;
    Map<String, String> intro;

    static final class Version {
        String version, content, path;
        int updateType;
    }

    static final class Banner {
        String path, title;
        int viewType;
    }

    static final class Shop {
        String id, name, title, intro, unit, cover, caption;
        List<String> scenes, gains;
        List<Banner> banners;
        List<Tab> tabs;
        List<Area> areas;
        List<Variety> varieties;
        List<Sku> skus;
        List<Derivative> derivatives;
        int holidayFlag, forwardFlag;
        boolean custodyOnly;
    }

    static final class Tab {
        String title, html;
    }

    static final class Area {
        int id;
        String name;
    }

    static final class Variety {
        String id, name;
    }

    static final class Sku {
        int id, area, age;
        String variety, image;
        double price, yearPrice;
    }

    static final class Derivative {
        int sortNo;
        String name, image;
        List<Product> products;
    }

    static final class Product {
        String makeType, unit;
        boolean isInteger;
        double processingPrice, price, allowancePerTree;
    }

    static final class Resort {
        String id, address, image;
    }

    static final class Pact {
        String key, name, type, text;
    }

    static Catalogue load() {
        try (InputStream in = Catalogue.class.getResourceAsStream("/catalogue.json")) {
            if (in == null) {
                throw new IllegalStateException("catalogue.json is not on the classpath");
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Shop shop(String id) {
        for (Shop s : shops) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    Pact pact(String key) {
        for (Pact p : pacts) {
            if (p.key.equals(key)) {
                return p;
            }
        }
        return null;
    }

    Resort resort(String id) {
        for (Resort r : resorts) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    static Area area(Shop shop, int id) {
        for (Area a : shop.areas) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    static Variety variety(Shop shop, String id) {
        for (Variety v : shop.varieties) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        return null;
    }

    static Derivative derivative(Shop shop, int sortNo) {
        for (Derivative d : shop.derivatives) {
            if (d.sortNo == sortNo) {
                return d;
            }
        }
        return null;
    }

    /** The shop that sells the SKU with this id, or null. */
    Shop shopOfSku(int skuId) {
        for (Shop s : shops) {
            for (Sku k : s.skus) {
                if (k.id == skuId) {
                    return s;
                }
            }
        }
        return null;
    }

    static Sku sku(Shop shop, int id) {
        for (Sku k : shop.skus) {
            if (k.id == id) {
                return k;
            }
        }
        return null;
    }
}
