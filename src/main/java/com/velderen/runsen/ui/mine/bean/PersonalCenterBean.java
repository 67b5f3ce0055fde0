package com.velderen.runsen.ui.mine.bean;

/**
 * The user: phone, real-name state ("0" not verified, "1" verified) and the verified name.
 */
public class PersonalCenterBean {
    private String phone;
    private String is_veridate;
    private String name;

    public String getPhone() {
        return phone;
    }

    public String getIs_veridate() {
        return is_veridate;
    }

    public String getName() {
        return name;
    }
}
