/*
 * Stand-in for the bank payment behind the app's backend (which cannot be had). One record per
 * payment number. Nothing in the server ever marks a payment paid: payOrder only shows a plain
 * bank page and getPayOrder reports the public field paid, which stays false unless test code
 * sets it. Order status and paid/remaining amounts are derived from these records whenever read.
 */
package com.velderen.runsen.server;

public final class Payment {
    /** Owner kinds. */
    public static final String TREE = "tree", CUSTODY = "deposit", DERIVATIVE = "derivative";

    public final String paymentNo;
    public final String orderNo;
    public final String kind;
    public final String phone;
    public final double amount;
    /** Only test code sets this; the stand-in bank never does. */
    public volatile boolean paid;

    Payment(String paymentNo, String orderNo, String kind, String phone, double amount) {
        this.paymentNo = paymentNo;
        this.orderNo = orderNo;
        this.kind = kind;
        this.phone = phone;
        this.amount = amount;
    }

    /** The plain bank page the app renders; its link back closes the app's pay screen. */
    String bankPage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>银联支付</title></head>"
                + "<body style=\"font-family:sans-serif;padding:16px\">"
                + "<h3>银联支付（测试替身，不会扣款）</h3>"
                + "<p>支付单号：" + paymentNo + "</p>"
                + "<p>订单号：" + orderNo + "</p>"
                + "<p>支付金额：¥" + Store.money(amount) + "</p>"
                + "<p>这是后台的替身银行页面，不会真正收款，支付状态始终为未支付。</p>"
                + "<p><a href=\"http://payback.example/\">返回商户</a></p>"
                + "</body></html>";
    }
}
