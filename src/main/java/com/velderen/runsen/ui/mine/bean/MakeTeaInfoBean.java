/*
 * Describes one tea-processing option, with the same fields as MakeOtherInfoBean plus type and
 * makeType. Prices, sort number and unit are text, so callers must parse them before any sum.
 * limitNum is a double and isInteger a boolean, and neither is applied to any value within this
 * class.
 */
package com.velderen.runsen.ui.mine.bean;

public class MakeTeaInfoBean {
    private String descName;
    private String sortNo;
    private String price;
    private String processingPrice;
    private String unit;

    /**
     * Read through getIsInteger rather than an is-prefixed getter; keep that name if a serializer
     * maps the field by getter.
     */
    private boolean isInteger;
    /**
     * A free string with no accepted values listed here.
     */
    private String type;
    /**
     * Also a free string, kept apart from type.
     */
    private String makeType;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMakeType() {
        return makeType;
    }

    public void setMakeType(String makeType) {
        this.makeType = makeType;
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
