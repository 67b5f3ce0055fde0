/*
 * Drives the derivative order list. getDerivativeListOrder loads orders and getPayInfo fetches
 * payment info, both through DerivativeModel and both skipped when vmNotNull() fails. Each
 * observer registers its Disposable through addRxManager and dismisses the dialog on completion.
 * It then passes the data to DerivativeView or the message to showErrorMsg.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.google.gson.JsonElement;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DerivativePresenter extends BasePresenter<DerivativeView, DerivativeModel> {

    public DerivativePresenter(DerivativeView view) {
        super.setVM(view, new DerivativeModel());
    }

    public void getDerivativeListOrder(Map<String, Object> map, final boolean showProgress) {
        if (vmNotNull()) {
            mModel.getDerivativeOrderList(new RxObserver<JsonElement>() {
                @Override
                public void onDisposable(Disposable disposable) {
                    addRxManager(disposable);
                    // The dialog opens only when showProgress is true, yet dismissDialog runs on
                    // every outcome.
                    if (showProgress) showDialog();
                }

                @Override
                public void onSuccess(JsonElement data) {
                    dismissDialog();
                    // The unparsed JsonElement goes straight to getList, so the view has to read
                    // its structure itself.
                    mView.getList(data);
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            }, map);
        }
    }


    public void getPayInfo(Map<String,Object> map){
        if (vmNotNull()) {
            mModel.getPayInfo(new RxObserver<PaySingleBean>() {
                @Override
                public void onDisposable(Disposable disposable) {
                    addRxManager(disposable);
                    // This payment-info call shows a dialog while waiting, unlike the one in
                    // DeriDetailPresenter.
                    showDialog();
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
            },map);
        }
    }
}
