/*
 * Drives the login screen. Each public method first checks that view and model are present, then
 * asks LoginModel for the request and reacts to the outcome. All three observers follow one
 * pattern. On subscription the disposable goes to addRxManager and a dialog opens. On success or
 * error the dialog closes, then the matching LoginView callback or showErrorMsg runs.
 */
package com.velderen.runsen.ui.login.mvp;

import com.google.gson.JsonElement;
import com.velderen.runsen.ui.login.bean.LoginBean;
import com.velderen.runsen.ui.mine.bean.PersonalCenterBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView, LoginModel> {

    public LoginPresenter(LoginView view) {
        // Each presenter creates and owns its own LoginModel.
        super.setVM(view, new LoginModel());
    }

    public void getCode(Map<String, String> pars) {
        // When vmNotNull fails the call is dropped silently: no request, no dialog, no callback.
        if (!vmNotNull()) {
            return;
        }
        mModel.getCode(pars, new RxObserver<JsonElement>() {
            @Override
            public void onDisposable(Disposable disposable) {
                addRxManager(disposable);
                // The dialog opened here is closed by whichever of onSuccess or onError runs.
                showDialog();
            }

            @Override
            public void onSuccess(JsonElement data) {
                dismissDialog();
                // getCodeSuc takes no data, so the JsonElement body is not used.
                mView.getCodeSuc();
            }

            @Override
            public void onError(String errorMsg) {
                dismissDialog();
                showErrorMsg(errorMsg);
            }
        });
    }

    public void codeLogin(Map<String, String> pars) {
        if (!vmNotNull()) {
            return;
        }
        mModel.codeLogin(pars, new RxObserver<LoginBean>() {
            @Override
            public void onDisposable(Disposable disposable) {
                addRxManager(disposable);
                showDialog();
            }

            @Override
            public void onSuccess(LoginBean data) {
                dismissDialog();
                // The LoginBean reaches the view unchanged.
                mView.loginSuc(data);
            }

            @Override
            public void onError(String errorMsg) {
                dismissDialog();
                showErrorMsg(errorMsg);
            }
        });
    }

    public void getUserInfo(Map<String, Object> params) {
        if (!vmNotNull()) {
            return;
        }
        mModel.getUserInfo(params, new RxObserver<PersonalCenterBean>() {
            @Override
            public void onDisposable(Disposable disposable) {
                addRxManager(disposable);
                showDialog();
            }

            @Override
            public void onSuccess(PersonalCenterBean data) {
                dismissDialog();
                // The user info is passed to the view unchanged.
                mView.getUserInfoSuc(data);
            }

            @Override
            public void onError(String errorMsg) {
                dismissDialog();
                showErrorMsg(errorMsg);
            }
        });
    }

}
