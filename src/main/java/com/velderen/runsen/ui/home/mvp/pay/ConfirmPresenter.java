/*
 * Drives the confirm screen's two requests. Each method passes the map to PayModel with an
 * RxObserver that registers its subscription through addRxManager, then on success hands the
 * result to ConfirmView, or on error shows the message. Nothing is sent when vmNotNull() returns
 * false.
 */
package com.velderen.runsen.ui.home.mvp.pay;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Payment info and payment status for the confirm screen.
 */
public class ConfirmPresenter extends BasePresenter<ConfirmView, PayModel> {

    /**
     * Pairs the view with a new PayModel, through which both requests go.
     */
    public ConfirmPresenter(ConfirmView view) {
        super.setVM(view, new PayModel());
    }

    public void getPayInfo(Map<String, Object> map) {
        if (vmNotNull()) {
            // No loading dialog is shown when this request subscribes; completion still calls
            // dismissDialog.
            mModel.getPayInfo(new RxObserver<PaySingleBean>() {
                @Override
                public void onDisposable(Disposable disposable) {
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

    public void checkPayStatus(Map<String, Object> map) {
        if (vmNotNull()) {
            mModel.checkPayStatus(new RxObserver<PayBackBean>() {
                @Override
                public void onDisposable(Disposable disposable) {
                    addRxManager(disposable);
                    // The loading dialog appears once the subscription exists, and success or
                    // error dismisses it.
                    showDialog();
                }

                @Override
                public void onSuccess(PayBackBean data) {
                    dismissDialog();
                    mView.checkPayBack(data);
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            }, map);
        }
    }
}
