/*
 * Sends the product-info screen's network requests. Each method reads the saved login token from
 * SPUtil, passes it with the caller's parameter map to the matching Api service call, applies
 * RxSchedulers.io_mains() and subscribes the observer it was given. The methods share no state.
 * ProductInfoPresenter supplies the observers and routes each result to ProductInfoView.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.DerivativeProBean;
import com.velderen.runsen.ui.mine.bean.MakeTeaResultBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressAllBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class ProductInfoModel extends BaseModel {


    public void getProductInfo(RxObserver<MakeTeaResultBean> observer, Map<String, Object> map) {
        // SPUtil.get returns an Object that is cast to String; if no token was saved, the
        // empty-string default is sent as the token.
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getProductInfo(token,map).compose(RxSchedulers.io_mains()).subscribe(observer);
    }

    /**
     * Calls the same derivativeProduct endpoint as ProductOtherModel.getDerivativeTabs.
     */
    public void getDerivativeTabs(RxObserver<DerivativeProBean> observer, Map<String, Object> map) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.derivativeProduct(token,map).compose(RxSchedulers.io_mains()).subscribe(observer);
    }

    public void getPayInfo(RxObserver<PaySingleBean> observer, Map<String, Object> params) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getPayInfo(token,params).compose(RxSchedulers.io_mains()).subscribe(observer);
    }

    public void getsubmitInfo(RxObserver<PayBackBean> observer, Map<String, Object> params) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.submitDeriOrder(token,params).compose(RxSchedulers.io_mains()).subscribe(observer);
    }

    public void getAddressDetail(RxObserver<ShippingAddressBean> observer,Map<String, Object> map) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getAddressDetail(token,map).compose(RxSchedulers.io_mains()).subscribe(observer);
    }

    /**
     * Unlike the other methods, this one takes the map before the observer, and the service call
     * receives the map before the token; keep both orders when editing.
     */
    public void getMyAddressList(Map<String, Object> map,RxObserver<ShippingAddressAllBean> observer) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getMyAddressList(map,token).compose(RxSchedulers.io_mains()).subscribe(observer);
    }
}
