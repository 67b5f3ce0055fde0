/*
 * Wraps the list of deposit orders under orderList; the field is null until set, so check for null
 * before iterating.
 */
package com.velderen.runsen.ui.mine.bean;

import java.util.List;

/**
 * 父类
 */
public class AllDepositOrderBean {

    private List<DepositOrderBean> orderList;

    public List<DepositOrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<DepositOrderBean> orderList) {
        this.orderList = orderList;
    }
}
