/*
 * Carries a payment number, an int text code and an int status as one message object; each setter
 * returns this, so all three can be set in one chain, and an unset int reads back as 0.
 */
package com.velderen.runsen.event;

public class DerivativeEvent {
    private String payNo;
    private int text;
    private int status;

    public int getStatus() {
        return status;
    }

    public DerivativeEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getPayNo() {
        return payNo;
    }

    public DerivativeEvent setPayNo(String payNo) {
        this.payNo = payNo;
        return this;
    }

    public DerivativeEvent setText(int text) {
        this.text = text;
        return this;
    }

    public int getText() {
        return text;
    }
}
