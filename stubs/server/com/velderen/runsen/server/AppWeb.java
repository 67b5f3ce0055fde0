/*
 * Stand-in for the web side of the app's backend (which cannot be had): the appweb page (one
 * static page that switches on location.hash: agreements, bank card limits, the user's trees, the
 * find/intro page, whole or in its three parts) and the files the catalogue names under /Files/,
 * made on request: solid PNG placeholders, a few bytes standing for a video, and a small zip
 * standing for the newer APK.
 */
package com.velderen.runsen.server;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class AppWeb {
    private final Catalogue cat;
    private final Set<String> files = new TreeSet<>();

    AppWeb(Catalogue cat) {
        this.cat = cat;
        Matcher m = Pattern.compile("/Files/[^\"\\\\]+").matcher(new Gson().toJson(cat));
        while (m.find()) {
            files.add(m.group());
        }
    }

    boolean hasFile(String path) {
        return files.contains(path);
    }

    String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    byte[] file(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (path.endsWith(".png")) {
            BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.75f);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ImageIO.write(img, "png", out);
        } else if (path.endsWith(".apk")) {
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(("润森 " + cat.version.version + " (stand-in package served by the stand-in backend)\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } else {
            // an MP4 file-type box only: the stand-in video is never really played
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                    'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        }
        return out.toByteArray();
    }

    /** The single appweb page; the catalogue's texts are put into its script as data. */
    String page() {
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> pacts = new LinkedHashMap<>();
        for (Catalogue.Pact p : cat.pacts) {
            pacts.put(p.key, Store.fields("name", p.name, "text", p.text));
        }
        List<Object> shops = new ArrayList<>();
        for (Catalogue.Shop s : cat.shops) {
            shops.add(Store.fields("name", s.title, "intro", s.intro));
        }
        data.put("pacts", pacts);
        data.put("banks", cat.banks);
        data.put("limit", Store.plain(cat.singlePaymentLimit));
        data.put("intro", cat.intro);
        data.put("shops", shops);
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>润森</title>\n"
                + "<style>body{font-family:sans-serif;margin:0;padding:16px;color:#232323}"
                + "h3{color:#03C98E}li{margin:8px 0}</style></head>\n"
                + "<body><div id=\"app\"></div>\n<script>\nvar DATA = " + new Gson().toJson(data) + ";\n"
                + "function esc(s){return String(s).replace(/[&<>\"]/g,function(c){return '&#'+c.charCodeAt(0)+';';});}\n"
                + "function show(title, html){document.title=title;"
                + "document.getElementById('app').innerHTML='<h3>'+esc(title)+'</h3>'+html;}\n"
                + "function seedling(q){\n"
                + "  var p=new URLSearchParams(q);\n"
                + "  show('我的苗木','<p>加载中…</p>');\n"
                + "  fetch('/appControllerShow/getAppTreeOrder.do',{method:'POST',headers:{'TOKEN':p.get('token')||'',"
                + "'Content-Type':'application/x-www-form-urlencoded'},body:new URLSearchParams({phone:p.get('phone')||'',"
                + "pageIndex:'1',pageSize:'100',paymentStatus:'1'}).toString()})\n"
                + "  .then(function(r){return r.json();}).then(function(b){\n"
                + "    if(b.code!==200){show('我的苗木','<p>'+(b.code===10000?'请先登录':esc(b.msg))+'</p>');return;}\n"
                + "    var l=b.data.orderList;\n"
                + "    show('我的苗木',l.length?'<ul>'+l.map(function(o){return '<li>'+esc(o.treeName+' '+o.varietiyName+' '"
                + "+o.age+' ×'+o.amount+' · '+o.Areaname)+'</li>';}).join('')+'</ul>':'<p>暂无苗木</p>');\n"
                + "  });\n"
                + "}\n"
                + "function products(){return '<ul>'+DATA.shops.map(function(s){"
                + "return '<li>'+esc(s.name)+'：'+esc(s.intro)+'</li>';}).join('')+'</ul>';}\n"
                + "function route(){\n"
                + "  var h=location.hash.replace(/^#\\/?/,''), q='', i=h.indexOf('?');\n"
                + "  if(i>=0){q=h.substring(i+1);h=h.substring(0,i);}\n"
                + "  var parts=h.split('/');\n"
                + "  if(parts[0]==='agreement'&&DATA.pacts[parts[1]]){var a=DATA.pacts[parts[1]];show(a.name,'<p>'+esc(a.text)+'</p>');}\n"
                + "  else if(parts[0]==='UnionPay'){show('银行卡支付限额','<ul>'+DATA.banks.map(function(b){"
                + "return '<li>'+esc(b)+'：单笔限额 '+DATA.limit+' 元</li>';}).join('')+'</ul>'"
                + "+'<p>订单金额超过单笔限额时，会拆分为多笔分别支付。</p>');}\n"
                + "  else if(parts[0]==='seedling'){seedling(q);}\n"
                + "  else if(h===''){show('润森介绍','<p>'+esc(DATA.intro.about)+'</p><h3>润森使命</h3><p>'+esc(DATA.intro.mission)"
                + "+'</p><h3>润森产品</h3>'+products());}\n"
                + "  else if(h==='userProtoco'){show('润森介绍','<p>'+esc(DATA.intro.about)+'</p>');}\n"
                + "  else if(h==='missionProtoco'){show('润森使命','<p>'+esc(DATA.intro.mission)+'</p>');}\n"
                + "  else if(h==='runsenIntro'){show('润森产品',products());}\n"
                + "  else{show('润森','<p>页面不存在</p>');}\n"
                + "}\n"
                + "window.addEventListener('hashchange',route);route();\n"
                + "</script></body></html>\n";
    }
}
