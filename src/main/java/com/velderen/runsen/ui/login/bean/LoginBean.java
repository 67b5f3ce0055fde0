package com.velderen.runsen.ui.login.bean;

/**
 * Login result: the token and the phone it belongs to.
 */
public class LoginBean {
    private String token;
    private String phone;

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }
}
