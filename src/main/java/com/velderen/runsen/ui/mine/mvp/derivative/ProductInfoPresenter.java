/*
 * Drives the product-info screen. Each public method hands ProductInfoModel a new RxObserver. That
 * observer passes its Disposable to addRxManager and may show the loading dialog. On success it
 * dismisses the dialog and passes the bean to the matching ProductInfoView method; on failure it
 * dismisses the dialog and shows the error text. The view and model are bound once in the
 * constructor and are then read through mView and mModel.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.DerivativeProBean;
import com.velderen.runsen.ui.mine.bean.MakeTeaResultBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressAllBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ProductInfoPresenter extends BasePresenter<ProductInfoView, ProductInfoModel> {

    /**
     * setVM stores the view together with a newly created ProductInfoModel, so each presenter has
     * its own model instance.
     */
    public ProductInfoPresenter(ProductInfoView view) {
        super.setVM(view, new ProductInfoModel());
    }

    public void getProductInfo(Map<String, Object> map) {
        // The request is sent only while vmNotNull() holds; otherwise the call does nothing and no
        // callback reaches the view.
        if (vmNotNull()) {
            mModel.getProductInfo(new RxObserver<MakeTeaResultBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    // The Disposable goes to addRxManager so the presenter keeps hold of this
                    // request. The dialog then stays up until onSuccess or onError dismisses it.
                    addRxManager(d);
                    showDialog();
                }

                @Override
                public void onSuccess(MakeTeaResultBean data) {
                    // The dialog is dismissed before the view is updated, so the view receives the
                    // data after the loading dialog has closed.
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
                    // ProductInfoView.getDerivativeTabs declares IllegalAccessException, so the
                    // call has to be caught here. The exception is only printed, and no error
                    // message reaches the user.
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
                    // No dialog is opened for this request; onDisposable only registers the
                    // Disposable.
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
            // Submits the order through the submitDeriOrder endpoint. The PayBackBean result goes
            // to the view's getSubmitInfo, whose capital S differs from this method's name.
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
     * showProgress decides whether a dialog appears when the request starts; if it is false, both
     * outcomes still call dismissDialog.
     */
    public void getMyAddressList(Map<String, Object> map,final boolean showProgress) {
            // The model's getMyAddressList takes the map first and the observer second, the
            // reverse of the other model calls.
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
                    // Errors close the dialog and show the message.
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
    }
}
