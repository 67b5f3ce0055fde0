/*
 * Callbacks the vacation order list screen implements to receive the list and the result of a
 * cancellation.
 */
package com.velderen.runsen.ui.mine.mvp.vacation;

import com.velderen.runsen.ui.mine.bean.AllVacationOrderBean;
import com.yang.base.mvp.BaseView;

public interface VacationOrderView extends BaseView {

    void getVacationOrderList(AllVacationOrderBean bean);

    void cancelOrder(Object object);

}
