/*
 * Pairs a payment number string with an int code named text, both set through setters that return
 * this.
 */
package com.velderen.runsen.event;

public class PayEvent {
    private String payNo;
    private int text;


    public String getPayNo() {
        return payNo;
    }

    public PayEvent setPayNo(String payNo) {
        this.payNo = payNo;
        return this;
    }

    public PayEvent setText(int text) {
        this.text = text;
        return this;
    }

    public int getText() {
        return text;
    }
}
