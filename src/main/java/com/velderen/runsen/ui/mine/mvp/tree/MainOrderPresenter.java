/*
 * Runs the pay-status check for a MainOrderView. The request goes out through MainOrderModel, and
 * the outcome reaches either the view's checkPayStatus or the base error display.
 */
package com.velderen.runsen.ui.mine.mvp.tree;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MainOrderPresenter extends BasePresenter<MainOrderView, MainOrderModel> {
    public MainOrderPresenter(MainOrderView v) {
        super.setVM(v, new MainOrderModel());
    }

    /**
     * 验证是否支付成功
     */
    public void checkPayStatus(Map<String, Object> map) {
        // When vmNotNull() returns false, nothing is requested and no callback fires.
        if (vmNotNull()) {
            // No loading dialog opens when this check starts, yet each outcome still calls
            // dismissDialog first.
            mModel.checkPayStatus(new RxObserver<PayBackBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                }

                @Override
                public void onSuccess(PayBackBean bean) {
                    dismissDialog();
                    mView.checkPayStatus(bean);
                }

                @Override
                public void onError(String errorMsg) {
                    dismissDialog();
                    showErrorMsg(errorMsg);
                }
            }, map);
        }
    }
}
