/*
 * Carries the result of a single payment request: a front-end pay payload, the amount as text and
 * the serial number. All three are plain strings with no format checks here.
 */
package com.velderen.runsen.ui.mine.bean;

/**
 * frontPayHtml:支付宝需要的数据
 * orderAmount:金额
 * paymentNo:流水号
 */
public class PaySingleBean {
    private String frontPayHtml;
    /**
     * Text, not a number, so callers must parse it before comparing amounts.
     */
    private String orderAmount;
    private String paymentNo;

    public String getFrontPayHtml() {
        return frontPayHtml;
    }

    public void setFrontPayHtml(String frontPayHtml) {
        this.frontPayHtml = frontPayHtml;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }
}
