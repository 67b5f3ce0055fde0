/*
 * Holds one deposit order row: variety, tree, payment and expiry fields, plus two integer money
 * values. The getter for yearPrice does not return the stored number but multiplies it by amount,
 * so the setter stores a per-unit value and the getter gives a total. toString prints the raw
 * per-unit yearPrice and leaves out areaname and both variety fields. The field list in the
 * comment below names paystatus, but the field holding that value is paymentStatus.
 */
package com.velderen.runsen.ui.mine.bean;

/**
 * areaname : 临沂节点二
 * varietiyId : 1138
 * varietiyName : 红枫
 * price : 0
 * paymentNo : 34826E7B
 * treeName :
 * age :
 * amount :
 * paystatus :
 * yearPrice : 0
 * expireDate :
 * shopImage1 :
 */
public class DepositOrderBean {

    private String areaname;
    private String varietiyId;
    private String varietiyName;
    /**
     * A whole number, so fractional amounts cannot be held here.
     */
    private int price;
    private String paymentNo;
    private String treeName;
    private String age;
    /**
     * Count of units; getYearPrice multiplies by it, so an amount of 0 makes the yearly total 0.
     */
    private int amount;
    private int paymentStatus;
    /**
     * Per-unit value as set; it is only read back multiplied, except in toString.
     */
    private int yearPrice;
    private String expireDate;
    private String shopImage1;

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getVarietiyId() {
        return varietiyId;
    }

    public void setVarietiyId(String varietiyId) {
        this.varietiyId = varietiyId;
    }

    public String getVarietiyName() {
        return varietiyName;
    }

    public void setVarietiyName(String varietiyName) {
        this.varietiyName = varietiyName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getShopImage1() {
        return shopImage1;
    }

    public void setShopImage1(String shopImage1) {
        this.shopImage1 = shopImage1;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Worked example: yearPrice 30 and amount 4 give 120. The product is int arithmetic, so a
     * product above Integer.MAX_VALUE wraps around to a negative number.
     */
    public int getYearPrice() {
        return yearPrice * amount;
    }


    /**
     * Stores the per-unit value unchanged; calling this and then getYearPrice does not return the
     * same number unless amount is 1.
     */
    public void setYearPrice(int yearPrice) {
        this.yearPrice = yearPrice;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    @Override
    public String toString() {
        // Prints the stored per-unit yearPrice, not the multiplied total, and wraps the numeric
        // amount and yearPrice in quotes as if they were text.
        return "DepositOrderBean{" +
                "paymentNo='" + paymentNo + '\'' +
                ", treeName='" + treeName + '\'' +
                ", age='" + age + '\'' +
                ", amount='" + amount + '\'' +
                ", paystatus=" + paymentStatus +
                ", yearPrice='" + yearPrice + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", shopImage1='" + shopImage1 + '\'' +
                ", price=" + price +
                '}';
    }
}
