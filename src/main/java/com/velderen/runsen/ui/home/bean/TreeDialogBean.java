/*
 * Groups three lists, locations as TreeAreaBean, listings as ShopInfoBean and varieties as
 * ShopTypeBean. Getters return the stored list itself, so changes made through them change this
 * bean, and a list never set reads as null.
 */
package com.velderen.runsen.ui.home.bean;

import java.util.List;

public class TreeDialogBean {
    private List<TreeAreaBean> treeArea;
    private List<ShopInfoBean> shopInfo;
    private List<ShopTypeBean> shopVarietiy;

    public List<ShopTypeBean> getShopVarietiy() {
        return shopVarietiy;
    }

    public void setShopVarietiy(List<ShopTypeBean> shopVarietiy) {
        this.shopVarietiy = shopVarietiy;
    }

    public List<TreeAreaBean> getTreeArea() {
        return treeArea;
    }

    public void setTreeArea(List<TreeAreaBean> treeArea) {
        this.treeArea = treeArea;
    }

    public List<ShopInfoBean> getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(List<ShopInfoBean> shopInfo) {
        this.shopInfo = shopInfo;
    }
}
