/*
 * Drives the screen behind ProductOtherInfoView. Each request method builds an RxObserver and
 * passes it, with the caller's map, to ProductOtherModel. The observer registers its Disposable
 * through addRxManager and may show the loading dialog. It then either dismisses the dialog and
 * forwards the bean to the view, or dismisses it and shows the error message. The view and model
 * are fixed in the constructor, and the callbacks reach them through mView and mModel.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.DerivativeProBean;
import com.velderen.runsen.ui.mine.bean.MakeOtherResultBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressAllBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ProductOtherPresenter extends BasePresenter<ProductOtherInfoView, ProductOtherModel> {

    /**
     * setVM binds the given view to a newly created ProductOtherModel, so no model is shared
     * between presenters.
     */
    public ProductOtherPresenter(ProductOtherInfoView view) {
        super.setVM(view, new ProductOtherModel());
    }

    public void getProductInfo(Map<String, Object> map) {
        // Nothing is sent unless vmNotNull() is true, and in that case the view gets no callback.
        if (vmNotNull()) {
            mModel.getProductInfo(new RxObserver<MakeOtherResultBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    // Registering the Disposable with addRxManager keeps this request attached to
                    // the presenter; the dialog opened next is closed by onSuccess or onError.
                    addRxManager(d);
                    showDialog();
                }

                @Override
                public void onSuccess(MakeOtherResultBean data) {
                    // Dismissing first means the view handles the MakeOtherResultBean after the
                    // loading dialog has closed.
                    dismissDialog();
                    mView.getProductInfo(data);
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            },map);
        }
    }
    public void getDerivativeTabs(Map<String, Object> map) {
        if (vmNotNull()) {
            mModel.getDerivativeTabs(new RxObserver<DerivativeProBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                    showDialog();
                }

                @Override
                public void onSuccess(DerivativeProBean data) {
                    dismissDialog();
                    // The view method declares IllegalAccessException, so it must be caught. The
                    // stack trace is printed and the user sees no error message.
                    try {
                        mView.getDerivativeTabs(data);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            },map);
        }
    }
    public void getPayInfo(Map<String, Object> params) {
        if (vmNotNull()) {
            mModel.getPayInfo(new RxObserver<PaySingleBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    // This request opens no dialog; onDisposable only hands over the Disposable.
                    addRxManager(d);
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
            },params);
        }
    }

    public void getsubmitInfo(Map<String, Object> params) {
        if (vmNotNull()) {
            // Submits through submitDeriOrder. The PayBackBean is delivered to the view's
            // getSubmitInfo, spelled with a capital S unlike this method.
            mModel.getsubmitInfo(new RxObserver<PayBackBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                }

                @Override
                public void onSuccess(PayBackBean data) {
                    dismissDialog();
                    mView.getSubmitInfo(data);
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            },params);
        }
    }

    public void getAddressDetail(Map<String, Object> map) {
        if (vmNotNull()) {
            mModel.getAddressDetail(new RxObserver<ShippingAddressBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                    showDialog();
                }

                @Override
                public void onSuccess(ShippingAddressBean data) {
                    dismissDialog();
                    mView.getAddressDetail(data);
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            },map);
        }
    }

    /**
     * The dialog is shown only when showProgress is true, while dismissDialog runs in both
     * outcomes regardless of the flag.
     */
    public void getMyAddressList(Map<String, Object> map,final boolean showProgress) {
            // The model's getMyAddressList takes the map before the observer, unlike every other
            // model method here.
            mModel.getMyAddressList(map,new RxObserver<ShippingAddressAllBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                    if (showProgress){
                        showDialog();
                    }

                }

                @Override
                public void onSuccess(ShippingAddressAllBean data) {
                    dismissDialog();
                    mView.getMyAddressList(data);
                }

                @Override
                public void onError(String msg) {
                    // On error the dialog closes and the message is shown.
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
    }
}
