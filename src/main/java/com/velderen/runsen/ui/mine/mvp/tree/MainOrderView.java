/*
 * Callback contract a screen implements to receive the result of a pay-status check.
 */
package com.velderen.runsen.ui.mine.mvp.tree;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.yang.base.mvp.BaseView;

public interface MainOrderView extends BaseView {

    void checkPayStatus(PayBackBean bean);

}
