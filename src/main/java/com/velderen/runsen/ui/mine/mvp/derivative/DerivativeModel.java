/*
 * Fetches the derivative order list and an order's payment info through the shared Api service,
 * using the stored token. The list comes back as a raw Gson JsonElement rather than a bean, so
 * parsing is left to whoever receives it.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.google.gson.JsonElement;
import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class DerivativeModel extends BaseModel {

    public void getDerivativeOrderList(RxObserver<JsonElement> observer, Map<String, Object> map) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getDerivativeList(token, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }


    public void getPayInfo(RxObserver<PaySingleBean> observer, Map<String,Object> map){
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getPayInfo(token,map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }

}
