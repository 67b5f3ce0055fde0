/*
 * Holds one vacation order as plain string fields with getters only.
 */
package com.velderen.runsen.ui.mine.bean;

/**
 * A vacation order: sign "1" not checked in, "2" checked in, "3" cancelled.
 */
public class VacationOrderBean {
    private String orderNo;
    private String image;
    private String name;
    /**
     * Both times are kept as text; no format is enforced here.
     */
    private String beginTime;
    private String endTime;
    /**
     * A string, so compare it with "1", "2" or "3", not with numbers.
     */
    private String sign;
    private String contactTel;
    private String idcard;
    private String addressId;

    public String getOrderNo() {
        return orderNo;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSign() {
        return sign;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getAddressId() {
        return addressId;
    }
}
