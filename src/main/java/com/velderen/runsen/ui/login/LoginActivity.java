/*
 * Logs in with a phone number and an SMS code. Tapping the get-code view validates the number and
 * asks the presenter for a code; getCodeSuc then starts the countdown on that view. Tapping login
 * validates phone and code and calls codeLogin; loginSuc stores the login through UserBiz and
 * requests the user info, and getUserInfoSuc stores that, returns RESULT_OK and closes. Clicks
 * reach onClick through the generated view binding.
 */
package com.velderen.runsen.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.ui.login.bean.LoginBean;
import com.velderen.runsen.ui.login.mvp.LoginPresenter;
import com.velderen.runsen.ui.login.mvp.LoginView;
import com.velderen.runsen.ui.mine.bean.PersonalCenterBean;
import com.velderen.runsen.utils.CommonUtil;
import com.velderen.runsen.utils.CountdownUtil;
import com.velderen.runsen.utils.UserBiz;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.regexp.RegExpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码登录
 */
@BindLayoutRes(R.layout.act_login)
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Created in initView around the get-code view and destroyed in onDestroy.
     */
    private CountdownUtil countdownUtil;
    /**
     * The phone captured when login was tapped; loginSuc uses it for the user-info request, so
     * edits to the field after the tap do not change which user is fetched.
     */
    private String phone;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initView() {
        countdownUtil = new CountdownUtil(tvGetCode);
    }

    @Override
    public void requestData() {
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_login, R.id.tv_user_protocol, R.id.tv_user_privacy})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // An invalid number returns before any request is sent, so the countdown is not
                // started.
                if (RegExpUtil.isNotMobileNo(CommonUtil.getText(etPhone))) {
                    showToast("请输入正确的手机号");
                    return;
                }
                Map<String, String> codeMap = new HashMap<>();
                codeMap.put("phone", CommonUtil.getText(etPhone));
                getPresenter().getCode(codeMap);
                break;
            case R.id.tv_login:
                // Stored before validation; a rejected value is simply overwritten on the next
                // tap.
                phone = CommonUtil.getText(etPhone);
                if (RegExpUtil.isNotMobileNo(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The code is only checked for being non-empty; whether it is right is left to the
                // server.
                if (CheckUtil.isEmpty(CommonUtil.getText(etCode))) {
                    showToast("请输入验证码");
                    return;
                }
                Map<String, String> loginMap = new HashMap<>();
                loginMap.put("phone", phone);
                loginMap.put("smscode", CommonUtil.getText(etCode));
                getPresenter().codeLogin(loginMap);
                break;
            case R.id.tv_user_protocol:
                openProtocol(ProtocolActivity.USER_PROTOCOL);
                break;
            case R.id.tv_user_privacy:
                openProtocol(ProtocolActivity.USER_PRIVACY);
                break;
        }
    }

    /**
     * Opens ProtocolActivity with the document type in its TYPE extra.
     */
    private void openProtocol(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(ProtocolActivity.TYPE, type);
        gotoActivity(ProtocolActivity.class, bundle);
    }

    @Override
    public void getCodeSuc() {
        showToast("验证码已发送");
        // The countdown starts only after the send succeeds, so a failed request does not start
        // it.
        countdownUtil.start();
    }

    @Override
    public void loginSuc(LoginBean data) {
        UserBiz.loginSuc(mContext, data);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Second request of the login chain; the screen closes only after it succeeds, so a
        // failure here keeps the user on this screen with a toast.
        getPresenter().getUserInfo(map);
    }

    @Override
    public void getUserInfoSuc(PersonalCenterBean data) {
        UserBiz.loginSaveUserInfo(mContext, data);
        showToast("登录成功");
        // Lets the calling screen know that login finished.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Released here so the countdown does not outlive the activity.
        countdownUtil.destroy();
        super.onDestroy();
    }
}
