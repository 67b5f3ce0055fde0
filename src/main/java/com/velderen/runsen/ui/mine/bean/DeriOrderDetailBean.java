package com.velderen.runsen.ui.mine.bean;

/**
 * Derivative order detail: the row fields plus the date, the address and its contact.
 */
public class DeriOrderDetailBean extends DerivativeBean {
    private String createDate;
    private String address;
    private String username;
    private String contactTel;

    public String getCreateDate() {
        return createDate;
    }

    public String getAddress() {
        return address;
    }

    public String getUsername() {
        return username;
    }

    public String getContactTel() {
        return contactTel;
    }
}
