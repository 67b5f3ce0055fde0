/*
 * Serves the deposit-order screen. It loads the deposit-order list and fetches payment info for an
 * order through DepositOrderModel. Each request is skipped unless vmNotNull() holds. The observer
 * registers its Disposable with addRxManager when subscribed, and on completion dismisses the
 * dialog and hands the bean to DepositOrderView or the message to showErrorMsg.
 */
package com.velderen.runsen.ui.mine.mvp.deposit;

import com.velderen.runsen.ui.mine.bean.AllDepositOrderBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DepositOrderPresenter extends BasePresenter<DepositOrderView, DepositOrderModel> {

    public DepositOrderPresenter(DepositOrderView view) {
        super.setVM(view, new DepositOrderModel());
    }

    /**
     * showProgress is declared final so the anonymous observer below can capture it.
     */
    public void getDepositListOrder(Map<String,String> map,final boolean showProgress) {
        if (vmNotNull()) {
            mModel.getDepositOrderList(new RxObserver<AllDepositOrderBean>() {
                @Override
                public void onDisposable(Disposable disposable) {
                    addRxManager(disposable);
                    // A dialog is shown only when showProgress is true, but dismissDialog runs on
                    // both outcomes.
                    if (showProgress) showDialog();
                }

                @Override
                public void onSuccess(AllDepositOrderBean data) {
                    dismissDialog();
                    mView.getDepositOrderList(data);
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);

                }
            },map);
        }
    }

    public void getPayInfo(Map<String,Object> map){
        if (vmNotNull()) {
            mModel.getPayInfo(new RxObserver<PaySingleBean>() {
                @Override
                public void onDisposable(Disposable disposable) {
                    // This only registers the Disposable; no dialog opens for this request. Both
                    // outcomes below still call dismissDialog.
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
            },map);
        }
    }
}
