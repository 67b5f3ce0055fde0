/*
 * Exercises SMS-code login from the Mine tab, the input checks that refuse a login, and a stored
 * session the backend rejects. Each test drives the login screen with taps and reads the outcome
 * from the latest toast, the values saved in SPUtil and UserBiz.loginStatus(). The SMS code is
 * read from the backend by phone number, so the code sent to the phone and the code entered always
 * match, except where the test picks a different one on purpose.
 */
package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velderen.runsen.ui.login.LoginActivity;
import com.velderen.runsen.ui.main.MainActivity;
import com.velderen.runsen.utils.UserBiz;
import com.yang.base.utils.system.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J9: log in by SMS code from the Mine tab, its refusals, and the 10000 answer that logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends JobsBase {

    @Test
    public void logInBySmsCodeFromTheMineTab() {
        MainActivity main = mineTab();
        // Tapping the not-logged-in label starts LoginActivity for a result; loginAsked checks
        // request code 2 and type 2 before the screen is built from that intent.
        tap(main, R.id.tv_not_login);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginAsked(main)).setup().get();
        tap(login, R.id.tv_user_protocol);
        assertEquals("userProtocol", shadowOf(login).getNextStartedActivity().getStringExtra("type"));
        tap(login, R.id.tv_user_privacy);
        assertEquals("userPrivacy", shadowOf(login).getNextStartedActivity().getStringExtra("type"));
        String phone = "13900000100";
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        getCode.performClick();
        Backend.waitUntil(() -> "验证码已发送".equals(toast()));
        // Once the code is sent, the button shows a 60-second countdown and stops taking clicks.
        assertEquals("60秒后可重发", getCode.getText().toString());
        assertFalse(getCode.isClickable());

        ((EditText) login.findViewById(R.id.et_code)).setText(Backend.SERVER.smsCode(phone));
        tap(login, R.id.tv_login);
        Backend.waitUntil(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserBiz.loginStatus());
        assertEquals(phone, SPUtil.get("phone", ""));
        // A successful login stores the phone, a 32-character token and a cert value of "0".
        assertEquals(32, SPUtil.get("token", "").toString().length());
        assertEquals("0", SPUtil.get("cert", ""));

        // Passing RESULT_OK back to the main activity is what makes the Mine header reload.
        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), Activity.RESULT_OK, null);
        TextView header = main.findViewById(R.id.tv_phone);
        // The header keeps the first three and last four digits: 13900000100 becomes 139****0100.
        Backend.waitUntil(() -> "Hi，139****0100".equals(header.getText().toString()));
    }

    @Test
    public void aWrongPhoneOrCodeIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        // Ten digits is refused as a phone number both when asking for a code and when logging in.
        phone.setText("1390000010");
        tap(login, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", toast());
        tap(login, R.id.tv_login);
        assertEquals("请输入正确的手机号", toast());

        phone.setText("13900000101");
        // A valid eleven-digit phone with an empty code is refused before any request is made.
        tap(login, R.id.tv_login);
        assertEquals("请输入验证码", toast());
        tap(login, R.id.tv_get_code);
        Backend.waitUntil(() -> "验证码已发送".equals(toast()));
        String issued = Backend.SERVER.smsCode("13900000101");
        ((EditText) login.findViewById(R.id.et_code)).setText(issued.equals("000000") ? "111111" : "000000");
        tap(login, R.id.tv_login);
        Backend.waitUntil(() -> "验证码错误或已过期".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(UserBiz.loginStatus());
    }

    @Test
    public void anExpiredTokenLogsOutAndOpensLogin() {
        // Seeds a stored session whose token the backend does not accept, so the first
        // authenticated call fails.
        SPUtil.put("token", "expired");
        SPUtil.put("phone", "13900000102");
        SPUtil.put("login_state", true);
        MainActivity main = mineTab();
        Backend.waitUntil(() -> !UserBiz.loginStatus());
        assertEquals("未登录或登录过期，请重新登录", toast());
        // The logout clears the stored token to an empty string and, as loginAsked checks, asks
        // for the login screen again.
        assertEquals("", SPUtil.get("token", ""));
        loginAsked(main);
    }
}
