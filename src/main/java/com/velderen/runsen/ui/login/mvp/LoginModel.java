/*
 * Sends the login screen's network requests. Each method builds a call on the shared Api service,
 * applies RxSchedulers.io_mains and subscribes the caller's observer, so results and errors reach
 * that observer. getUserInfo first reads the stored token.
 */
package com.velderen.runsen.ui.login.mvp;

import com.google.gson.JsonElement;
import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.login.bean.LoginBean;
import com.velderen.runsen.ui.mine.bean.PersonalCenterBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class LoginModel extends BaseModel {

    //发送验证码
    public void getCode(Map<String, String> pars, RxObserver<JsonElement> observer) {
        Api.getInstance().mService.getCode(pars)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }

    //登录
    public void codeLogin(Map<String, String> pars, RxObserver<LoginBean> observer) {
        Api.getInstance().mService.codeLogin(pars)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }

    //获取用户信息
    public void getUserInfo(Map<String, Object> params, RxObserver<PersonalCenterBean> observer) {
        // The token is read when the call is made; if none is stored, the default passed here is
        // sent instead.
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getUserInfo(token, params)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }
}
