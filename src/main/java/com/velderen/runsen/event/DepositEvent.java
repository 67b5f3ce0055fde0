/*
 * Pairs a payment number with an int code held in text, filled through setters that return this
 * for chaining; nothing is validated.
 */
package com.velderen.runsen.event;

public class DepositEvent {
    private String payNo;
    private int text;


    public String getPayNo() {
        return payNo;
    }

    public DepositEvent setPayNo(String payNo) {
        this.payNo = payNo;
        return this;
    }

    public DepositEvent setText(int text) {
        this.text = text;
        return this;
    }

    public int getText() {
        return text;
    }
}
