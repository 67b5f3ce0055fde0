/*
 * Callbacks the vacation detail screen implements. VacationDetailPresenter calls each one only on
 * success, and submit and modify deliver the raw Object the service returned.
 */
package com.velderen.runsen.ui.mine.mvp.vacation;

import com.velderen.runsen.ui.mine.bean.AllVacationDetailBean;
import com.velderen.runsen.ui.mine.bean.LeftDaysBean;
import com.velderen.runsen.ui.mine.bean.VacationUnfillBean;
import com.yang.base.mvp.BaseView;

public interface VacationDetailView extends BaseView {

    void getVacationDetail(AllVacationDetailBean bean);

    void submitOrder(Object object);

    void getVacationUnfillDetail(VacationUnfillBean bean);

    void modifiedOrder(Object object);

    void getLeftDays(LeftDaysBean bean);

}
