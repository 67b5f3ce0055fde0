/*
 * Callbacks ConfirmPresenter invokes on success: getPayInfo with the payment info, checkPayBack
 * with the payment-status result.
 */
package com.velderen.runsen.ui.home.mvp.pay;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BaseView;

public interface ConfirmView extends BaseView {
    void getPayInfo(PaySingleBean bean);

    void checkPayBack(PayBackBean bean);
}
