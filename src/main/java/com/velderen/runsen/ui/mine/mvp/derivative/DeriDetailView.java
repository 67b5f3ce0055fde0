/*
 * Success callbacks for DeriDetailPresenter: the order-detail bean, the payment-info bean and the
 * payment-status bean. None is called when a request fails.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.DeriOrderDetailBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BaseView;

public interface DeriDetailView extends BaseView {
    void getOrderDetail(DeriOrderDetailBean bean);

    void getPayInfo(PaySingleBean vo);

    void checkPayStatus(PayBackBean vo);
}
