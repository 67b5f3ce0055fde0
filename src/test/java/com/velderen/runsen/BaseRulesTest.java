package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velderen.runsen.ui.login.bean.LoginBean;
import com.velderen.runsen.utils.CommonUtil;
import com.velderen.runsen.utils.UserBiz;
import com.yang.base.bean.BaseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.utils.regexp.RegExpUtil;
import com.yang.base.utils.system.SPUtil;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the jobs rest on: how a response reaches a presenter, the form checks, dates, versions
 * and the login state.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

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
        assertEquals(List.of("data:tree", "error:10000", "error:树木已下架", "error:连接异常,请稍后再试"), seen);
    }

    @Test
    public void formChecks() {
        assertTrue(RegExpUtil.verifyName("张三"));
        assertFalse(RegExpUtil.verifyName("Zhang3"));
        assertFalse(RegExpUtil.isNotMobileNo("13800138000"));
        assertTrue(RegExpUtil.isNotMobileNo("12800138000"));
        assertTrue(RegExpUtil.isNotMobileNo("1380013800"));
        assertTrue(RegExpUtil.isIDCardNumber("11010519491231002X"));
        assertFalse(RegExpUtil.isIDCardNumber("110105194913310021"));
        assertFalse(RegExpUtil.isIDCardNumber("11010519491231002"));
    }

    @Test
    public void datesAndVersions() {
        assertEquals("2027-01-01", DateUtil.getDays("2026-12-31", 1));
        assertEquals(-1, CommonUtil.compareVersion("1.0.1", "1.0.2"));
        assertEquals(1, CommonUtil.compareVersion("1.10", "1.9"));
        assertEquals(0, CommonUtil.compareVersion("1.2.0", "1.2"));
    }

    @Test
    public void loginKeepsTheTokenOnlyWhenThereIsOne() {
        UserBiz.loginSuc(null, new Gson().fromJson("{\"phone\":\"13800138000\"}", LoginBean.class));
        assertFalse(UserBiz.loginStatus());
        assertNull(SPUtil.get("phone", null));

        UserBiz.loginSuc(null, new Gson().fromJson("{\"token\":\"t1\",\"phone\":\"13800138000\"}", LoginBean.class));
        assertTrue(UserBiz.loginStatus());
        assertEquals("t1", SPUtil.get("token", ""));
        assertEquals("13800138000", SPUtil.get("phone", ""));
    }
}
