/*
 * Requests the derivative product tabs and a payment-status check. Each places the token read from
 * SPUtil (an empty string when unset) before the map, applies RxSchedulers.io_mains() and
 * subscribes the observer the presenter supplies.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.DerivativeProBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class DerivativeProductModel extends BaseModel {

    public void getDerivativeTabs(RxObserver<DerivativeProBean> observer, Map<String, Object> map){
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.derivativeProduct(token, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }

    /**
     * This is the same status service that DeriDetailModel calls, so the two screens share the
     * PayBackBean result type.
     */
    public void checkPayStatus(RxObserver<PayBackBean> observer, Map<String,Object> map){
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.checkPayStatus(token,map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }

}
