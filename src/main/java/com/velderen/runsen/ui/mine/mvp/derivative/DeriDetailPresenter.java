/*
 * Presents a derivative order's detail. getDetail loads the order, getPayInfo fetches its payment
 * info and checkPayStatus asks for its payment state, each through DeriDetailModel and only when
 * vmNotNull() holds. Every observer passes its Disposable to addRxManager and dismisses the dialog
 * when the request ends. It then routes the bean to the matching DeriDetailView method or the
 * message to showErrorMsg. The three calls share no state here, so they can run in any order.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.DeriOrderDetailBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DeriDetailPresenter extends BasePresenter<DeriDetailView, DeriDetailModel> {

    public DeriDetailPresenter(DeriDetailView view) {
        super.setVM(view, new DeriDetailModel());
    }

    /**
     * Shows a dialog while loading, and delivers the detail bean to the view's getOrderDetail.
     */
    public void getDetail(Map<String, Object> map) {
        if (vmNotNull()) {
            mModel.getDeriDetail(new RxObserver<DeriOrderDetailBean>() {

                @Override
                public void onDisposable(Disposable disposable) {
                    addRxManager(disposable);
                    showDialog();
                }

                @Override
                public void onSuccess(DeriOrderDetailBean data) {
                    dismissDialog();
                    mView.getOrderDetail(data);
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            }, map);
        }

    }


    public void getPayInfo(Map<String, Object> map) {
        if (vmNotNull()) {
            mModel.getPayInfo(new RxObserver<PaySingleBean>() {
                @Override
                public void onDisposable(Disposable disposable) {
                    // No dialog opens for payment info, unlike getDetail and checkPayStatus. Both
                    // outcomes still call dismissDialog.
                    addRxManager(disposable);
                }

                @Override
                public void onSuccess(PaySingleBean data) {
                    dismissDialog();
                    mView.getPayInfo(data);
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);

                }
            }, map);
        }
    }


    /**
     * Opens a dialog during the check and reports the PayBackBean through the view's
     * checkPayStatus.
     */
    public void checkPayStatus(Map<String, Object> map) {
        if (vmNotNull()) {
            mModel.checkPayStatus(new RxObserver<PayBackBean>() {

                @Override
                public void onDisposable(Disposable disposable) {
                    addRxManager(disposable);
                    showDialog();
                }

                @Override
                public void onSuccess(PayBackBean data) {
                    dismissDialog();
                    mView.checkPayStatus(data);
                }

                // Errors arrive only as a message string. The view gets no checkPayStatus call, so
                // it receives no status bean on failure.
                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            }, map);
        }

    }

}
