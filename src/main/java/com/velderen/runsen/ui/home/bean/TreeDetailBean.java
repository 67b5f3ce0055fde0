package com.velderen.runsen.ui.home.bean;

/**
 * Tree detail: name, price and unit, the tip and the three benefits (custody, vacation, tea).
 */
public class TreeDetailBean {
    private String name;
    private String price;
    private String unit;
    private String caption;
    private String gain1;
    private String gain2;
    private String gain3;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getCaption() {
        return caption;
    }

    public String getGain1() {
        return gain1;
    }

    public String getGain2() {
        return gain2;
    }

    public String getGain3() {
        return gain3;
    }
}
