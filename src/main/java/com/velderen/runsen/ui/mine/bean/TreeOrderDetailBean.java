/*
 * Holds the full detail of one tree order, in the shape of the orderDetail sample in
 * AllTreeListBean. Almost every field is a string, including the prices, age and amount. The
 * sample shows these with units attached ("200元", ".50棵", "5年"), so they are for display and must
 * not be parsed as plain numbers. Only paymentCount, paymentStatus and isdeposit are ints. Unlike
 * DepositOrderBean, yearPrice here is returned exactly as stored, with no multiplication by
 * amount.
 */
package com.velderen.runsen.ui.mine.bean;

/**
 * 我的树木
 */

public class TreeOrderDetailBean {
    private String paymentNo;
    /**
     * The field name starts with a capital letter, while the accessors are getAreaname and
     * setAreaname.
     */
    private String Areaname;
    private String varietiyId;
    private String varietiyName;
    /**
     * Text with a unit in the sample ("200元"), so strip the unit before any arithmetic.
     */
    private String paymentPrice;
    private String notPaymentPrice;
    /**
     * An int, although the sample sends "0" as a string; the parser in use must coerce it for this
     * to load.
     */
    private int paymentCount;
    private String shopId;
    private String createDate;
    private String age;
    /**
     * Text such as ".50棵", not a count, so it cannot be multiplied directly.
     */
    private String amount;
    private String treeName;
    private String depositType;
    /**
     * An int code whose values are not listed here; the sample shows 0.
     */
    private int paymentStatus;
    /**
     * Returned as stored; this differs from DepositOrderBean, whose getter multiplies by amount.
     */
    private String yearPrice;
    private String shopImage1;
    private String orderNo;
    private String totalPrice;
    /**
     * Also text with a unit in the sample ("140元").
     */
    private String retrievePrice;
    /**
     * An int flag; the sample shows 1 together with a depositType of "存入银行".
     */
    private int isdeposit;

    public String getAreaname() {
        return Areaname;
    }

    public void setAreaname(String areaname) {
        Areaname = areaname;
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

    public String getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(String paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public String getNotPaymentPrice() {
        return notPaymentPrice;
    }

    public void setNotPaymentPrice(String notPaymentPrice) {
        this.notPaymentPrice = notPaymentPrice;
    }

    public int getPaymentCount() {
        return paymentCount;
    }

    public void setPaymentCount(int paymentCount) {
        this.paymentCount = paymentCount;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getYearPrice() {
        return yearPrice;
    }

    public void setYearPrice(String yearPrice) {
        this.yearPrice = yearPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getShopImage1() {
        return shopImage1;
    }

    public void setShopImage1(String shopImage1) {
        this.shopImage1 = shopImage1;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getRetrievePrice() {
        return retrievePrice;
    }

    public void setRetrievePrice(String retrievePrice) {
        this.retrievePrice = retrievePrice;
    }

    public int getIsdeposit() {
        return isdeposit;
    }

    public void setIsdeposit(int isdeposit) {
        this.isdeposit = isdeposit;
    }

    public String getDepositType() {
        return depositType;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }
}
