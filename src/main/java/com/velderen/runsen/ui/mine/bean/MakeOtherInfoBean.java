/*
 * Describes one processable product option. Name, sort number, price, processing price and unit
 * are all kept as text, so callers must parse them before doing arithmetic. isInteger and limitNum
 * are plain values that the shown code never checks against each other.
 */
package com.velderen.runsen.ui.mine.bean;

public class MakeOtherInfoBean {
    private String descName;
    private String sortNo;
    private String price;
    private String processingPrice;
    private String unit;

    /**
     * The getter is getIsInteger rather than isInteger, so bean tools that expect the is-prefix
     * form for booleans will not pair it with this field.
     */
    private boolean isInteger;
    /**
     * A double, so it can hold a fractional limit such as 0.5; nothing here enforces it.
     */
    private double limitNum;

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProcessingPrice() {
        return processingPrice;
    }

    public void setProcessingPrice(String processingPrice) {
        this.processingPrice = processingPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean getIsInteger() {
        return isInteger;
    }

    public void setIsInteger(boolean integer) {
        isInteger = integer;
    }


    public double getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(double limitNum) {
        this.limitNum = limitNum;
    }


    public String getDescName() {
        return descName;
    }

    public void setDescName(String descName) {
        this.descName = descName;
    }
}
