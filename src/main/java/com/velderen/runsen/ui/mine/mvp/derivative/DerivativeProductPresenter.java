/*
 * Runs the derivative product screen. getDerivativeTabs loads the tab data and checkPayStatus
 * checks a payment, both through DerivativeProductModel once vmNotNull() passes. The observers
 * register their Disposable with addRxManager and dismiss the dialog when done. They then hand the
 * data to DerivativeProductView or the message to showErrorMsg.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.DerivativeProBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DerivativeProductPresenter extends BasePresenter<DerivativeProductView, DerivativeProductModel> {

    public DerivativeProductPresenter(DerivativeProductView view) {
        super.setVM(view, new DerivativeProductModel());
    }


    public void getDerivativeTabs(Map<String, Object> map){
        if (vmNotNull()) {
            mModel.getDerivativeTabs(new RxObserver<DerivativeProBean>() {

                @Override
                public void onDisposable(Disposable disposable) {
                    addRxManager(disposable);
                    showDialog();
                }

                @Override
                public void onSuccess(DerivativeProBean data) {
                    dismissDialog();
                    // The view's getDerivativeTabs declares the checked IllegalAccessException, so
                    // the call must sit inside try/catch. The dialog is dismissed before the call,
                    // so a throw leaves no dialog open.
                    try {
                        mView.getDerivativeTabs(data);
                    } catch (IllegalAccessException e) {
                        // The exception is only printed. The view gets no further call, and
                        // showErrorMsg is not used.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            }, map);
        }

    }


    public void checkPayStatus(Map<String,Object> map){
        if (vmNotNull()) {
            mModel.checkPayStatus(new RxObserver<PayBackBean>() {
                @Override
                public void onDisposable(Disposable disposable) {
                    // No dialog opens for the status check, though dismissDialog still runs on
                    // either outcome.
                    addRxManager(disposable);
                }

                @Override
                public void onSuccess(PayBackBean data) {
                    dismissDialog();
                    mView.checkPayStatus(data);
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);

                }
            },map);
        }
    }
}
