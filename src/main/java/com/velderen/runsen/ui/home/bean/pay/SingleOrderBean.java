package com.velderen.runsen.ui.home.bean.pay;

/**
 * One payment of an order: paystatus "0" unpaid, "1" paid.
 */
public class SingleOrderBean {
    private String paymentNo;
    private String price;
    private String paystatus;

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getPrice() {
        return price;
    }

    public String getPaystatus() {
        return paystatus;
    }
}
