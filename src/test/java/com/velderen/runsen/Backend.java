package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velderen.runsen.server.StubServer;
import com.velderen.runsen.ui.login.bean.LoginBean;
import com.velderen.runsen.utils.UserBiz;
import com.yang.base.utils.system.SPUtil;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Test support: one stand-in server for each Robolectric sandbox (a test in another graphics mode
 * gets a sandbox of its own), with the host setting pointed at it, and a wait that runs the main
 * looper while the app's requests come back.
 */
public final class Backend {

    public static final StubServer SERVER = start();

    static {
        use();
    }

    private Backend() {
    }

    private static StubServer start() {
        StubServer server;
        try {
            server = StubServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Points the host setting (one for the JVM) at this sandbox's server. */
    static void use() {
        System.setProperty("runsen.host", SERVER.baseUrl());
        System.setProperty("runsen.verify", SERVER.baseUrl());
    }

    /**
     * Logs a user in on the stand-in (SMS code, login, and the real-name upload when verified) and
     * keeps the login as the app does (UserBiz.loginSuc, "cert").
     */
    public static void login(String phone, boolean verified) {
        post("appControllerShow/getSmsCode.do", "phone", phone);
        JsonObject login = post("appControllerShow/loging.do", "phone", phone, "smscode", SERVER.smsCode(phone));
        if (verified) {
            send("appMineController/setUserVeridate.do", new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("phone", phone).addFormDataPart("name", "张三")
                    .addFormDataPart("id_card", "11010519491231002X").addFormDataPart("is_veridate", "1").build());
        }
        UserBiz.loginSuc(null, new Gson().fromJson(login, LoginBean.class));
        SPUtil.put("cert", verified ? "1" : "0");
    }

    /** Posts a form as the app does (TOKEN of the logged-in user) and returns the answer's data. */
    public static JsonObject post(String path, String... keysAndValues) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        return send(path, body.build()).getAsJsonObject("data");
    }

    private static JsonObject send(String path, RequestBody body) {
        Request request = new Request.Builder().url(SERVER.baseUrl() + path)
                .header("TOKEN", (String) SPUtil.get("token", "")).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(json.toString(), 200, json.get("code").getAsInt());
            return json;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds; fails after 20 s.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
