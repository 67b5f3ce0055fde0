package com.velderen.runsen.ui.mine.bean;

/**
 * The user: phone and real-name state ("0" not verified, "1" verified).
 */
public class PersonalCenterBean {
    private String phone;
    private String is_veridate;

    public String getPhone() {
        return phone;
    }

    public String getIs_veridate() {
        return is_veridate;
    }
}
