/*
 * Success callbacks from DepositOrderPresenter: the deposit-order list bean, and the payment-info
 * bean for one order.
 */
package com.velderen.runsen.ui.mine.mvp.deposit;

import com.velderen.runsen.ui.mine.bean.AllDepositOrderBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BaseView;

public interface DepositOrderView extends BaseView {
    void getDepositOrderList(AllDepositOrderBean vo);
    void getPayInfo(PaySingleBean vo);
}
