/*
 * Issues the address-list and delete-address requests through the shared Api service. Each call
 * reads the stored token from SPUtil (an empty string if none is stored), applies the
 * RxSchedulers.io_mains() transformer and subscribes the caller's RxObserver.
 */
package com.velderen.runsen.ui.mine.mvp.address;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.mine.bean.ShippingAddressAllBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class MyAddressListModel extends BaseModel {

    public void getMyAddressList(Map<String, Object> map, RxObserver<ShippingAddressAllBean> observers) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getMyAddressList(map, token)
                .compose(RxSchedulers.io_mains())
                .subscribe(observers);

    }


    public void deleteShippingAddress(Map<String, Object> map, RxObserver<Object> observers) {
        String token = (String) SPUtil.get("token", "");
        // The delete service takes the token first, while the list service above takes it last.
        Api.getInstance().mService.deleteShippingAddress(token, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observers);
    }


}
