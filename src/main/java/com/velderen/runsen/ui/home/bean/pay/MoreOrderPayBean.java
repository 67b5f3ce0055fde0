/*
 * Holds the payment summary for a batch of orders: treeOrder carries the totals, and two lists of
 * SingleOrderBean hold the orders still unpaid and those already paid.
 */
package com.velderen.runsen.ui.home.bean.pay;

import java.util.List;

public class MoreOrderPayBean {
    /**
     * notPaymentOrders : [{"amount":100.00,"noData":false,"orderNo":"27604802290735990","orderType":2,"status":5},{"amount":100.00,"noData":false,"orderNo":"27605315092797238","orderType":2,"status":5}]
     * paymentOrders : []
     * treeOrder : {"buyPrice":200,"price":200,"waterFee":0}
     */

    private TotalPayBean treeOrder;
    /**
     * In the sample above, two unpaid orders of 100.00 each add up to the treeOrder price of 200,
     * and paymentOrders is empty.
     */
    private List<SingleOrderBean> notPaymentOrders;
    private List<SingleOrderBean> paymentOrders;

    public List<SingleOrderBean> getNotPaymentOrders() {
        return notPaymentOrders;
    }

    /**
     * Stores the given list as is and hands back that same reference, so changing the list from
     * outside also changes this bean.
     */
    public void setNotPaymentOrders(List<SingleOrderBean> notPaymentOrders) {
        this.notPaymentOrders = notPaymentOrders;
    }

    public List<SingleOrderBean> getPaymentOrders() {
        return paymentOrders;
    }

    public void setPaymentOrders(List<SingleOrderBean> paymentOrders) {
        this.paymentOrders = paymentOrders;
    }

    public TotalPayBean getTreeOrder() {
        return treeOrder;
    }

    public void setTreeOrder(TotalPayBean treeOrder) {
        this.treeOrder = treeOrder;
    }



}
