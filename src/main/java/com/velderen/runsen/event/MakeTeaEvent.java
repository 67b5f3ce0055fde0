/*
 * Pairs a payment number string with an int code held in text; setters return the same object, so
 * both can be set in one expression.
 */
package com.velderen.runsen.event;

public class MakeTeaEvent {
    private String payNo;
    private int text;


    public String getPayNo() {
        return payNo;
    }

    public MakeTeaEvent setPayNo(String payNo) {
        this.payNo = payNo;
        return this;
    }

    public MakeTeaEvent setText(int text) {
        this.text = text;
        return this;
    }

    public int getText() {
        return text;
    }
}
