/*
 * Holds a remaining-days value as text, so it is not checked as a number.
 */
package com.velderen.runsen.ui.mine.bean;

public class LeftDaysBean {
    private String leftDay;

    public String getLeftDay() {
        return leftDay;
    }

    public void setLeftDay(String leftDay) {
        this.leftDay = leftDay;
    }
}
