/*
 * Stand-in for the app's backend (which cannot be had), in memory, on the JDK's HTTP server bound
 * to 127.0.0.1. One server answers both hosts' paths: the main host's endpoints (envelope
 * {code, msg, data}, success 200, 10000 = log in again), the verification host's
 * api/verify/idNumberNamePhoto (envelope {code, msg, data, workCode}, success 0), and GET for the
 * appweb page and the files the responses name. Use from a test (same JVM):
 *   StubServer s = StubServer.start(0);   // s.baseUrl() is "http://127.0.0.1:PORT/"
 *   s.smsCode(phone); s.payments(phone).get(0).paid = true; s.stop();
 */
package com.velderen.runsen.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final RealNameCheck realName;
    private final AppWeb web;
    private final String baseUrl;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Catalogue cat = Catalogue.load();
        store = new Store(cat, baseUrl);
        realName = new RealNameCheck(cat.verify);
        web = new AppWeb(cat);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 = any free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** "http://127.0.0.1:PORT/", for both host settings. */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to the phone (the stand-in gateway sends nothing), or null. */
    public String smsCode(String phone) {
        return store.sms.last(phone);
    }

    /** The payment with this number, or null; test code may set its {@code paid}. */
    public Payment payment(String paymentNo) {
        return store.payment(paymentNo);
    }

    /** All payments of the user with this phone, oldest first. */
    public List<Payment> payments(String phone) {
        return store.paymentsOfUser(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/appweb/") || path.equals("/appweb/index.html")) {
                send(ex, 200, "text/html; charset=utf-8", web.page().getBytes(StandardCharsets.UTF_8));
            } else if (web.hasFile(path)) {
                send(ex, 200, web.contentType(path), web.file(path));
            } else if (path.equals("/api/verify/idNumberNamePhoto")) {
                json(ex, realName.check(form(ex, new HashMap<>())));
            } else if (path.startsWith("/appControllerShow/") || path.startsWith("/appMineController/")) {
                Map<String, byte[]> files = new HashMap<>();
                Map<String, String> f = form(ex, files);
                Map<String, Object> bean = new LinkedHashMap<>();
                try {
                    Object data = store.call(path.substring(1), f, files, ex.getRequestHeaders().getFirst("TOKEN"));
                    bean.put("code", Store.OK);
                    bean.put("msg", "成功");
                    bean.put("data", data);
                } catch (Store.Fail e) {
                    bean.put("code", e.code);
                    bean.put("msg", e.getMessage());
                }
                json(ex, bean);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void json(HttpExchange ex, Object bean) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(bean).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The request's fields: a url-encoded form, or multipart parts (file parts go to files). */
    private static Map<String, String> form(HttpExchange ex, Map<String, byte[]> files) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> form = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            multipart(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1), form, files);
            return form;
        }
        String query = ex.getRequestURI().getRawQuery();
        String text = new String(body, StandardCharsets.UTF_8) + (query == null ? "" : "&" + query);
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                form.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void multipart(byte[] body, byte[] delimiter, Map<String, String> form, Map<String, byte[]> files) {
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0 || headerStart > body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, headerEnd + 4, Math.max(0, next - 2 - (headerEnd + 4)));
            Matcher name = Pattern.compile("(?:^|[; ])name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    files.put(name.group(1), content.toByteArray());
                } else {
                    form.put(name.group(1), new String(content.toByteArray(), StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
