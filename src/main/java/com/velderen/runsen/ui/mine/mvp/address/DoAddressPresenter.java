/*
 * Drives the address-edit screen. Each public method runs only when vmNotNull() passes, asks
 * DoAddressModel for one request and supplies an RxObserver. The observer registers the
 * subscription, shows a dialog while waiting, then dismisses it and routes the result to
 * DoAddressView or the error text to showErrorMsg. The three requests share no state, so they can
 * be called in any order, and each run opens and closes its own dialog.
 */
package com.velderen.runsen.ui.mine.mvp.address;

import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DoAddressPresenter extends BasePresenter<DoAddressView, DoAddressModel> {

    /**
     * setVM pairs the view with a fresh model and fills the mView and mModel fields that every
     * method below uses.
     */
    public DoAddressPresenter(DoAddressView view) {
        super.setVM(view, new DoAddressModel());

    }

    public void setShippingAddress(Map<String, Object> map) {
        // If vmNotNull() returns false, nothing is sent and the view receives no callback.
        if (vmNotNull()) {
            mModel.setShippingAddress(map, new RxObserver<Object>() {
                @Override
                public void onDisposable(Disposable disposable) {
                    addRxManager(disposable);
                    showDialog();
                }

                // Success and failure both dismiss the dialog first, so it closes however the
                // request ends.
                @Override
                public void onSuccess(Object ob) {
                    dismissDialog();
                    // A newly created address is reported through the view's getShippingAddress
                    // callback, with the raw Object response.
                    mView.getShippingAddress(ob);
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }

    public void editShippingAddress(Map<String, Object> map) {
        if (vmNotNull()) {
            mModel.editShippingAddress(map, new RxObserver<Object>() {

                @Override
                public void onDisposable(Disposable disposable) {
                    addRxManager(disposable);
                    showDialog();
                }

                @Override
                public void onSuccess(Object ob) {
                    dismissDialog();
                    mView.editAddress(ob);
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }

    public void getAddressDetail(Map<String, Object> map) {
        if (vmNotNull()) {
            // The model takes the observer before the map here, the reverse of the two methods
            // above.
            mModel.getAddressDetail(new RxObserver<ShippingAddressBean>() {

                @Override
                public void onDisposable(Disposable disposable) {
                    addRxManager(disposable);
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
            }, map);

        }
    }

}
