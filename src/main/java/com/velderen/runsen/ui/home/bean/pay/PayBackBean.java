/*
 * Holds the response to a payment request: order and payment numbers, order type, payment status,
 * and the paid, unpaid and total prices.
 */
package com.velderen.runsen.ui.home.bean.pay;

public class PayBackBean {


    /**
     * notPaymentPrice : 100.00
     * orderNo : TL1610475156666
     * orderType : 1
     * paymentNo : 1610475205860
     * paymentPrice : 0
     * paystatus : 0
     * price : 100.00
     */

    private String notPaymentPrice;
    /**
     * price is the only numeric field; the other amounts and the status stay strings, as in the
     * sample values above.
     */
    private String orderNo;
    private String orderType;
    private String paymentNo;
    /**
     * A caller must parse paymentPrice and notPaymentPrice before doing any arithmetic with them,
     * for example comparing paymentPrice against price to see what is still owed.
     */
    private String paymentPrice;
    /**
     * Stored as text, so it is compared as a string such as "0", not as a number.
     */
    private String paystatus;
    private double price;

    public String getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(String paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public String getNotPaymentPrice() {
        return notPaymentPrice;
    }

    public void setNotPaymentPrice(String notPaymentPrice) {
        this.notPaymentPrice = notPaymentPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
