/* Stand-in for the lljjcoder city picker (not served): only the members this app calls. */
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks in turn for the province, the city and the district, each a list in a dialog, from the
 * bundled /com/lljjcoder/city_data.txt (one line per city: province, city, then its districts,
 * separated by spaces; lines starting with # are comments).
 */
public class JDCityPicker {

    private static final String DATA = "/com/lljjcoder/city_data.txt";
    private static Map<String, Map<String, List<String>>> provinces;

    private Context context;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
        if (provinces == null) {
            provinces = load();
        }
    }

    /**
     * The config is ignored in this stub, so the show type changes nothing, while in the library
     * it sets which levels are offered.
     */
    public void setConfig(JDCityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        List<String> names = new ArrayList<>(provinces.keySet());
        choose("请选择省份", names, province -> {
            Map<String, List<String>> cities = provinces.get(province);
            choose("请选择城市", new ArrayList<>(cities.keySet()), city ->
                    choose("请选择区县", cities.get(city), district -> {
                        if (listener != null) {
                            listener.onSelected(new ProvinceBean(province), new CityBean(city), new DistrictBean(district));
                        }
                    }));
        });
    }

    private interface Choice {
        void chosen(String name);
    }

    /**
     * Each level is a separate plain AlertDialog list in this stub, where the library's JD-style
     * picker shows one popup with a tab for each level.
     */
    private void choose(String title, List<String> names, Choice next) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names.toArray(new String[0]), (dialog, which) -> next.chosen(names.get(which)))
                .setNegativeButton("取消", (dialog, which) -> cancelled())
                .setOnCancelListener(dialog -> cancelled())
                .show();
    }

    private void cancelled() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private static Map<String, Map<String, List<String>>> load() {
        Map<String, Map<String, List<String>>> result = new LinkedHashMap<>();
        try (InputStream in = JDCityPicker.class.getResourceAsStream(DATA)) {
            if (in == null) {
                throw new IOException("not on the classpath");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length < 3 || parts[0].startsWith("#")) {
                    continue;
                }
                result.computeIfAbsent(parts[0], k -> new LinkedHashMap<>())
                        .put(parts[1], Arrays.asList(parts).subList(2, parts.length));
            }
        } catch (IOException e) {
            throw new IllegalStateException("city data " + DATA, e);
        }
        return result;
    }
}
