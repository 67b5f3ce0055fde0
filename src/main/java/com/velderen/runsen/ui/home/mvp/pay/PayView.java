/*
 * Callbacks PayPresenter invokes on success: the order's payment list, the payment info of one
 * payment, and the payment-status result.
 */
package com.velderen.runsen.ui.home.mvp.pay;

import com.velderen.runsen.ui.home.bean.pay.MoreOrderPayBean;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BaseView;

public interface PayView extends BaseView {
    void getMoreOrder(MoreOrderPayBean payBean);

    void getPayInfo(PaySingleBean payBean);

    void checkPayStatus(PayBackBean bean);
}
