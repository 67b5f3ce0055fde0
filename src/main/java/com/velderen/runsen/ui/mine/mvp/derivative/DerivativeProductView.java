/*
 * Declares callbacks for a view receiving derivative-product tab data, which may throw
 * IllegalAccessException, and a PayBackBean payment-status result.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.DerivativeProBean;
import com.yang.base.mvp.BaseView;

public interface DerivativeProductView extends BaseView {
    void getDerivativeTabs(DerivativeProBean data) throws IllegalAccessException;
    void checkPayStatus(PayBackBean data);
}
