/*
 * Wraps the list of tree orders under orderList; it is null until set, so callers must check for
 * null.
 */
package com.velderen.runsen.ui.mine.bean;

import java.util.List;

/**
 * 父类
 */
public class MineTreeOrderBean {
    private List<TreeOrderListBean> orderList;

    public List<TreeOrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<TreeOrderListBean> orderList) {
        this.orderList = orderList;
    }
}
