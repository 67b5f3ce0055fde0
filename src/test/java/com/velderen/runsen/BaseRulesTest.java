/*
 * Checks the utilities the screens rely on: how RxObserver turns a response or a network error
 * into onSuccess or onError, the name, mobile and ID-card checks, date and version arithmetic,
 * whether Httputil posts form values intact, and how UserBiz handles login. The observer writes
 * each callback into seen with a prefix, so one list compared at the end shows both the order and
 * the kind of every result.
 */
package com.velderen.runsen;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.velderen.runsen.ui.login.LoginActivity;
import com.velderen.runsen.ui.login.bean.LoginBean;
import com.velderen.runsen.utils.CommonUtil;
import com.velderen.runsen.utils.Httputil;
import com.velderen.runsen.utils.UserBiz;
import com.yang.base.bean.BaseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.utils.regexp.RegExpUtil;
import com.yang.base.utils.system.SPUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the jobs rest on: how a response reaches a presenter, the form checks, dates, versions
 * and the login state.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    /**
     * Filled by the observer below; JUnit makes a new instance for each test method, so each test
     * starts with an empty list.
     */
    private final List<String> seen = new ArrayList<>();

    private final RxObserver<String> observer = new RxObserver<String>() {
        @Override
        public void onError(String msg) {
            seen.add("error:" + msg);
        }

        @Override
        public void onSuccess(String s) {
            seen.add("data:" + s);
        }

        @Override
        public void onDisposable(Disposable d) {
        }
    };

    private static BaseBean<String> bean(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseBean<String>>() { }.getType());
    }

    @Test
    public void rxObserverHandsOnDataOrTheErrorText() {
        observer.onNext(bean("{\"code\":200,\"msg\":\"ok\",\"data\":\"tree\"}"));
        observer.onNext(bean("{\"code\":10000,\"msg\":\"token expired\"}"));
        observer.onNext(bean("{\"code\":500,\"msg\":\"树木已下架\"}"));
        observer.onError(new ConnectException("refused"));
        // Code 200 passes the data on; code 10000 reaches onError as the code itself rather than
        // its message; any other code reaches it as the server's message; and a ConnectException
        // becomes a fixed connection-error text.
        assertEquals(List.of("data:tree", "error:10000", "error:树木已下架", "error:连接异常,请稍后再试"), seen);
    }

    @Test
    public void formChecks() {
        assertTrue(RegExpUtil.verifyName("张三"));
        assertFalse(RegExpUtil.verifyName("Zhang3"));
        assertFalse(RegExpUtil.isNotMobileNo("13800138000"));
        // isNotMobileNo returns true for a wrong number: here the second digit 2 fails, and below,
        // a ten-digit number fails.
        assertTrue(RegExpUtil.isNotMobileNo("12800138000"));
        assertTrue(RegExpUtil.isNotMobileNo("1380013800"));
        assertTrue(RegExpUtil.isIDCardNumber("11010519491231002X"));
        // Differs from the accepted number in the month digits and the last character and is
        // rejected; the next one is 17 characters, one short.
        assertFalse(RegExpUtil.isIDCardNumber("110105194913310021"));
        assertFalse(RegExpUtil.isIDCardNumber("11010519491231002"));
    }

    @Test
    public void datesAndVersions() {
        // Adding one day to the last day of a year rolls over both month and year.
        assertEquals("2027-01-01", DateUtil.getDays("2026-12-31", 1));
        // Segments compare as numbers, so 1.10 is above 1.9, and a missing segment counts as zero,
        // so 1.2.0 equals 1.2.
        assertEquals(-1, CommonUtil.compareVersion("1.0.1", "1.0.2"));
        assertEquals(1, CommonUtil.compareVersion("1.10", "1.9"));
        assertEquals(0, CommonUtil.compareVersion("1.2.0", "1.2"));
    }

    @Test
    public void formPostSendsEveryValueAsItIs() throws IOException {
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The echo server returns the request body unchanged, so sent is exactly what Httputil
        // wrote.
        echo.createContext("/", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        echo.start();
        // The address holds a space, &, = and +, which must be encoded in a form body or the split
        // below would cut the value apart.
        TreeMap<String, Object> form = new TreeMap<>(Map.of("addr", "1号楼 A&B=C+D", "phone", "13800138000"));
        String sent = Httputil.http("http://127.0.0.1:" + echo.getAddress().getPort() + "/", form).trim();
        echo.stop(0);
        Map<String, Object> received = new TreeMap<>();
        for (String pair : sent.split("&")) {
            String[] kv = pair.split("=", 2);
            received.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
        }
        assertEquals(form, received);
    }

    @Test
    public void loginPageOpensFromANonActivityContext() {
        // Called with the application context, hasLogin reports no login and starts the login
        // screen anyway.
        assertFalse(UserBiz.hasLogin(RuntimeEnvironment.getApplication()));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void loginKeepsTheTokenOnlyWhenThereIsOne() {
        UserBiz.loginSuc(null, new Gson().fromJson("{\"phone\":\"13800138000\"}", LoginBean.class));
        assertFalse(UserBiz.loginStatus());
        // A login answer without a token stores nothing, not even the phone.
        assertNull(SPUtil.get("phone", null));

        UserBiz.loginSuc(null, new Gson().fromJson("{\"token\":\"t1\",\"phone\":\"13800138000\"}", LoginBean.class));
        assertTrue(UserBiz.loginStatus());
        assertEquals("t1", SPUtil.get("token", ""));
        assertEquals("13800138000", SPUtil.get("phone", ""));
    }
}
