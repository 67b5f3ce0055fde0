/*
 * Sends the three shipping-address requests (create, edit and fetch one) through the shared Api
 * service. Each call attaches the token read from SPUtil and hands the result stream to the
 * caller's RxObserver.
 */
package com.velderen.runsen.ui.mine.mvp.address;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class DoAddressModel extends BaseModel {

    public void setShippingAddress(Map<String, Object> map, RxObserver<Object> observers) {
        // The token is read again on every call, so a token stored after login is used straight
        // away. If no entry exists, the empty-string default is sent.
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.setShippingAddress(map, token)
                .compose(RxSchedulers.io_mains())
                .subscribe(observers);

    }

    public void editShippingAddress(Map<String, Object> map, RxObserver<Object> observers) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.editShippingAddress(map, token)
                .compose(RxSchedulers.io_mains())
                .subscribe(observers);
    }

    /**
     * Here the observer comes first, and the service takes the token before the map. The two
     * methods above use the opposite order.
     */
    public void getAddressDetail(RxObserver<ShippingAddressBean> observers, Map<String, Object> map) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getAddressDetail(token, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observers);
    }


}
