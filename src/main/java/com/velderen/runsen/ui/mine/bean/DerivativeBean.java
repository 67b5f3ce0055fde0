/*
 * Holds one derivative order row; the fields have no setters and are read only through getters.
 */
package com.velderen.runsen.ui.mine.bean;

/**
 * Derivative order row; parsed by Gson from the list, so the field names are the JSON keys. paymentStatus "0" unpaid, "1" paid.
 */
public class DerivativeBean {
    /**
     * DeriOrderDetailBean extends this class, so renaming any field here changes the JSON key for
     * the detail response too.
     */
    private String orderNo;
    private String paymentNo;
    private String descImage;
    private String descName;
    private String makeMethod;
    /**
     * Amounts are kept as strings, so callers parse or display them as text.
     */
    private String amount;
    private String unit;
    private String orderAmount;
    /**
     * A string, so compare it with "0" or "1", not with numbers.
     */
    private String paymentStatus;
    private String expressCompany;
    private String expressNo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getDescImage() {
        return descImage;
    }

    public String getDescName() {
        return descName;
    }

    public String getMakeMethod() {
        return makeMethod;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }
}
