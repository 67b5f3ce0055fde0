/*
 * Drives the vacation detail screen with five requests: reading the filled or unfilled detail,
 * submitting or modifying an order, and reading the remaining days. Each method builds an
 * RxObserver and passes it with the map to VacationDetailModel. The observer opens a loading
 * dialog once the subscription begins and closes it on either outcome. Results go to the matching
 * VacationDetailView callback, while errors go to showErrorMsg and never reach the view callback.
 */
package com.velderen.runsen.ui.mine.mvp.vacation;

import com.velderen.runsen.ui.mine.bean.AllVacationDetailBean;
import com.velderen.runsen.ui.mine.bean.LeftDaysBean;
import com.velderen.runsen.ui.mine.bean.VacationUnfillBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class VacationDetailPresenter extends BasePresenter<VacationDetailView, VacationDetailModel> {
    public VacationDetailPresenter(VacationDetailView v) {
        super.setVM(v, new VacationDetailModel());
    }

    /**
     * 获取已填写休假详情
     */
    public void getVacationDetail(Map<String, Object> map) {
        // When vmNotNull() returns false, this method sends nothing and fires no callback, and the
        // same gate guards every method below.
        if (vmNotNull()) {
            mModel.getVacationOrderDetail(new RxObserver<AllVacationDetailBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    // addRxManager receives the Disposable before showDialog runs, so the dialog
                    // opens only once the subscription exists.
                    addRxManager(d);
                    showDialog();
                }

                @Override
                public void onSuccess(AllVacationDetailBean bean) {
                    dismissDialog();
                    mView.getVacationDetail(bean);
                }

                @Override
                public void onError(String errorMsg) {
                    dismissDialog();
                    showErrorMsg(errorMsg);
                }
            }, map);
        }
    }

    public void submitVacationOrder(Map<String, Object> map) {
        if (vmNotNull()) {
            // For writes the model takes the map first, and the response is an untyped Object
            // handed straight to submitOrder.
            mModel.submitVacationOrder(map, new RxObserver<Object>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                    showDialog();
                }

                @Override
                public void onSuccess(Object bean) {
                    dismissDialog();
                    mView.submitOrder(bean);
                }

                @Override
                public void onError(String errorMsg) {
                    dismissDialog();
                    showErrorMsg(errorMsg);
                }
            });
        }
    }

    /**
     * 获取未填写详情
     */
    public void getVacationUnfillDetail(Map<String, Object> map) {
        // Loads the detail for an order not yet filled in; nothing in this class picks between
        // this and getVacationDetail, so the caller chooses.
        if (vmNotNull()) {
            mModel.getVacationUnfillDetail(new RxObserver<VacationUnfillBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                    showDialog();
                }

                @Override
                public void onSuccess(VacationUnfillBean bean) {
                    dismissDialog();
                    mView.getVacationUnfillDetail(bean);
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
     * 修改订单
     */
    public void modifiedVacationOrder(Map<String, Object> map) {
        if (vmNotNull()) {
            // Sends the edited order; a successful response goes to modifiedOrder rather than
            // submitOrder, keeping the two outcomes on separate callbacks.
            mModel.modifiedVacationOrder(map, new RxObserver<Object>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                    showDialog();
                }

                @Override
                public void onSuccess(Object bean) {
                    dismissDialog();
                    mView.modifiedOrder(bean);
                }

                @Override
                public void onError(String errorMsg) {
                    dismissDialog();
                    showErrorMsg(errorMsg);
                }
            });
        }
    }

    /**
     * 获取还剩天数
     */
    public void getLeftDays(Map<String, Object> map) {
        if (vmNotNull()) {
            mModel.getLeftDays(map, new RxObserver<LeftDaysBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                    showDialog();
                }

                @Override
                public void onSuccess(LeftDaysBean bean) {
                    // In every handler here, dismissDialog runs before the view callback or
                    // showErrorMsg.
                    dismissDialog();
                    mView.getLeftDays(bean);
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
