/*
 * Wraps the list of holiday orders under orderList; it is null until set, so callers must check
 * for null.
 */
package com.velderen.runsen.ui.mine.bean;

import java.util.List;

/**
 * 我的下树栽植父类
 *
 */
public class AllVacationOrderBean {
    private List<VacationOrderBean> orderList;

    public List<VacationOrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<VacationOrderBean> orderList) {
        this.orderList = orderList;
    }

}
