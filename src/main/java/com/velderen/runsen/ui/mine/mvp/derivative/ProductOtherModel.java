/*
 * Sends the network requests for ProductOtherPresenter. Each method reads the stored token through
 * SPUtil, passes it with the supplied map to an Api service call, applies RxSchedulers.io_mains()
 * and subscribes the given observer. The methods match ProductInfoModel's endpoints except for the
 * product lookup, and they keep no state of their own.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.DerivativeProBean;
import com.velderen.runsen.ui.mine.bean.MakeOtherResultBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressAllBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class ProductOtherModel extends BaseModel {


    /**
     * Calls getProductOtherInfo and returns a MakeOtherResultBean; this is the only request that
     * differs from ProductInfoModel.
     */
    public void getProductInfo(RxObserver<MakeOtherResultBean> observer, Map<String, Object> map) {
        // The stored value is cast to String, and the empty-string default is sent as the token
        // when none was saved.
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getProductOtherInfo(token,map).compose(RxSchedulers.io_mains()).subscribe(observer);
    }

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
     * Parameter order is reversed here: the map comes before the observer, and the service call
     * receives the map before the token.
     */
    public void getMyAddressList(Map<String, Object> map,RxObserver<ShippingAddressAllBean> observer) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getMyAddressList(map,token).compose(RxSchedulers.io_mains()).subscribe(observer);
    }
}
