/*
 * Groups the derivative varieties, the order number and a single shipping address for one order.
 * The list is null until set, so callers must check for null before use.
 */
package com.velderen.runsen.ui.mine.bean;

import java.util.List;

public class DerivativeProBean {
    private List<DerTypeBean> DerType;
    private String orderNo;
    private ShippingAddressBean addrees;

    public List<DerTypeBean> getDerType() {
        return DerType;
    }

    /**
     * The field and the parameter names differ only in case, so the assignment needs no this
     * qualifier.
     */
    public void setDerType(List<DerTypeBean> derType) {
        DerType = derType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public ShippingAddressBean getAddrees() {
        return addrees;
    }

    public void setAddrees(ShippingAddressBean addrees) {
        this.addrees = addrees;
    }
}
