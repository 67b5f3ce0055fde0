/*
 * Sends the pay-status check to the API service with the saved access token and passes the result
 * to the observer that MainOrderPresenter supplies.
 */
package com.velderen.runsen.ui.mine.mvp.tree;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class MainOrderModel extends BaseModel {
    public void checkPayStatus(RxObserver<PayBackBean> rxObserver,
                               Map<String, Object> map) {
        // The cast to String assumes the "token" entry was stored as a String.
        String accessToken = (String) SPUtil.get("token", "");
        Api.getInstance().mService.checkPayStatus(accessToken, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(rxObserver);
    }

}
