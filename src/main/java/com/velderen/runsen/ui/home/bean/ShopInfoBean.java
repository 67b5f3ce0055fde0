/*
 * Mutable record for one stock listing: name, ids, images, location, variety, prices and several
 * int flags, set and read through unchecked accessors. Two separate age strings are kept, treeAge
 * and tree_Age, and tree_Age is reachable through two accessor pairs that differ only in letter
 * case. Equality and hashing use only those two age strings, so listings that differ in every
 * other field still compare equal and collapse into one entry in a HashSet or HashMap.
 */
package com.velderen.runsen.ui.home.bean;

import java.util.Objects;

public class ShopInfoBean {
    private String name;
    private String shopId;
    private String treeAge;
    /**
     * 上次购买价格
     */
    private String price;
    private String Areaname;
    /**
     * yearPrice is a double while price is a string, so code comparing them must convert one side;
     * an unset yearPrice reads as 0.0.
     */
    private double yearPrice;

    public String getVarietiyName() {
        return varietiyName;
    }

    public void setVarietiyName(String varietiyName) {
        this.varietiyName = varietiyName;
    }

    /**
     * 苗木品种名称
     */
    private String varietiyName;
    /**
     *图片链接
     */
    private String shopImage;
    private String shopImage1;
    /**
     * id is a primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String treeArea;
    private int depositFlag;//0 表示不必交,1表示必交定金

    public String getVarietiyId() {
        return varietiyId;
    }

    public void setVarietiyId(String varietiyId) {
        this.varietiyId = varietiyId;
    }

    /**
     * 种类的Id
     */
    private String varietiyId;

    /**
     * getTree_Age/setTree_Age and getTree_age/setTree_age share the tree_Age field, so a value set
     * through one pair is seen through the other.
     */
    public String getTree_Age() {
        return tree_Age;
    }

    public void setTree_Age(String tree_Age) {
        this.tree_Age = tree_Age;
    }

    public int getForwardFlag() {
        return forwardFlag;
    }

    public void setForwardFlag(int forwardFlag) {
        this.forwardFlag = forwardFlag;
    }

    /**
     * 是否允许提前转赠：0 不允许  1允许
     */
    private int forwardFlag;

    public int getHolidayFlag() {
        return holidayFlag;
    }

    public void setHolidayFlag(int holidayFlag) {
        this.holidayFlag = holidayFlag;
    }

    /**
     * 是否允许中途转赠
     */
    private int holidayFlag;

    public int getDepositFlag() {
        return depositFlag;
    }

    public void setDepositFlag(int depositFlag) {
        this.depositFlag = depositFlag;
    }

    public String getTreeArea() {
        return treeArea;
    }

    public void setTreeArea(String treeArea) {
        this.treeArea = treeArea;
    }

    public String getAreaname() {
        return Areaname;
    }

    public void setAreaname(String areaname) {
        Areaname = areaname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTreeAge() {
        return treeAge;
    }

    public void setTreeAge(String treeAge) {
        this.treeAge = treeAge;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getYearPrice() {
        return yearPrice;
    }

    public void setYearPrice(double yearPrice) {
        this.yearPrice = yearPrice;
    }

    public String getShopImage1() {
        return shopImage1;
    }

    public void setShopImage1(String shopImage1) {
        this.shopImage1 = shopImage1;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public String getTree_age() {
        return tree_Age;
    }

    public void setTree_age(String tree_Age) {
        this.tree_Age = tree_Age;
    }
    /**
     * 树龄
     */
    private String tree_Age;
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ShopInfoBean that = (ShopInfoBean) obj;
        // Only the two age fields take part, with null matching null through Objects.equals;
        // getClass() rather than instanceof means a subclass instance never equals a plain
        // ShopInfoBean.
        return Objects.equals(getTreeAge(), that.getTreeAge()) && Objects.equals(getTree_Age(), that.getTree_Age());
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal beans share a hash code; two
        // listings with treeAge "3" and tree_Age null hash alike whatever their ids.
        return Objects.hash(getTreeAge(), getTree_Age());
    }
}
