/*
 * Connects VacationOrderView to VacationOrderModel for listing vacation orders and cancelling one.
 * Both methods gate on vmNotNull() and pass the subscription's Disposable to addRxManager. They
 * close the dialog on either outcome, sending results to the view and errors to showErrorMsg.
 */
package com.velderen.runsen.ui.mine.mvp.vacation;

import com.velderen.runsen.ui.mine.bean.AllVacationOrderBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class VacationOrderPresenter extends BasePresenter<VacationOrderView, VacationOrderModel> {
    public VacationOrderPresenter(VacationOrderView v) {
        super.setVM(v, new VacationOrderModel());
    }

    /**
     * 休假订单列表
     *
     * @param loading 是否显示加载框
     */
    public void getVacationListOrder(Map<String, String> map, boolean loading) {
        if (vmNotNull()) {
            // The anonymous observer captures loading, so it must remain effectively final.
            mModel.getVacationOrderList(new RxObserver<AllVacationOrderBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                    // The loading flag controls only the opening dialog. With false the list still
                    // loads, and dismissDialog still runs on both outcomes.
                    if (loading) {
                        showDialog();
                    }
                }

                @Override
                public void onSuccess(AllVacationOrderBean bean) {
                    dismissDialog();
                    mView.getVacationOrderList(bean);
                }

                @Override
                public void onError(String errorMsg) {
                    dismissDialog();
                    showErrorMsg(errorMsg);
                }
            }, map);
        }
    }

    /**
     * 取消订单
     */
    public void cancelOrder(Map<String, Object> map) {
        if (vmNotNull()) {
            mModel.cancelVacationOrder(map, new RxObserver<Object>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                    // Cancelling always shows the dialog, unlike the list load, where loading
                    // decides.
                    showDialog();
                }

                @Override
                public void onSuccess(Object bean) {
                    dismissDialog();
                    // The untyped response goes to cancelOrder unread.
                    mView.cancelOrder(bean);
                }

                @Override
                public void onError(String errorMsg) {
                    dismissDialog();
                    showErrorMsg(errorMsg);
                }
            });
        }
    }
}
