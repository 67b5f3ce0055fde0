/*
 * Backs the address-list screen. It loads the list and deletes entries through MyAddressListModel,
 * wrapping each request in an RxObserver. That observer registers its Disposable, manages a
 * progress dialog, and forwards either the result to MyAddressListView or the message to
 * showErrorMsg.
 */
package com.velderen.runsen.ui.mine.mvp.address;

import com.velderen.runsen.ui.mine.bean.ShippingAddressAllBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MyAddressPresenter extends BasePresenter<MyAddressListView, MyAddressListModel> {

    public MyAddressPresenter(MyAddressListView view) {
        super.setVM(view, new MyAddressListModel());

    }

    public void getMyAddressList(Map<String, Object> map, boolean showProgress) {
        // Starts the request directly. The callbacks use mView, so the view set by the
        // constructor's setVM must still be available when they run.
        mModel.getMyAddressList(map, new RxObserver<ShippingAddressAllBean>() {
            @Override
            public void onDisposable(Disposable disposable) {
                addRxManager(disposable);
                // With showProgress false, no dialog opens, but onSuccess and onError still call
                // dismissDialog.
                if (showProgress) showDialog();
            }

            @Override
            public void onSuccess(ShippingAddressAllBean data) {
                dismissDialog();
                mView.getMyAddressList(data);
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                showErrorMsg(msg);
            }
        });
    }


    public void deleteShippingAddress(Map<String, Object> map) {
        if (vmNotNull()) {
            mModel.deleteShippingAddress(map, new RxObserver<Object>() {

                @Override
                public void onDisposable(Disposable disposable) {
                    addRxManager(disposable);
                    showDialog();
                }

                @Override
                public void onSuccess(Object data) {
                    dismissDialog();
                    // The raw delete response goes to the view as an Object. The list is not
                    // reloaded here.
                    mView.getDeleteShippingAddress(data);
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }

}
