/*
 * Holds one tree order's detail together with the agreements attached to it, in the shape of the
 * sample below: an orderDetail object next to a pactList array. The sample shows the detail prices
 * as text with units, such as "200元", which is why TreeOrderDetailBean keeps them as strings.
 */
package com.velderen.runsen.ui.mine.bean;

import com.velderen.runsen.bean.ProtocolBean;

import java.util.List;

public class AllTreeListBean {

    /**
     * orderDetail : {"age":"5年","amount":".50棵","createDate":"2020-07-01 08:00:00","depositType":"存入银行","isdeposit":1,"notPaymentPrice":"100元","orderNo":"ORL202006300950","paymentCount":"0","paymentNo":"PayNO202006300950","paymentPrice":"200元","paymentStatus":0,"retrievePrice":"140元","shopId":"98","shopImage1":"/Files/ENTERPRISE/202006300936046220052888964.png","totalPrice":"300元","treeName":"东北红枫树","varietiyId":"1135","varietiyName":"红枫"}
     * pactList : [{"PactName":"购买协议","createTime":"2020-07-01 08:00"}]
     */
    private TreeOrderDetailBean orderDetail;
    /**
     * Stays null when no list was set, so an absent list and an empty one are not the same here.
     */
    private List<ProtocolBean> pactList;

    public TreeOrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(TreeOrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public List<ProtocolBean> getPactList() {
        return pactList;
    }

    public void setPactList(List<ProtocolBean> pactList) {
        this.pactList = pactList;
    }

}
