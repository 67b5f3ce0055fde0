/*
 * Wraps the deposit-order list request and the payment-info request. Each reads the token from
 * SPUtil, calls the matching Api service method, applies RxSchedulers.io_mains() and subscribes
 * the observer the presenter supplies.
 */
package com.velderen.runsen.ui.mine.mvp.deposit;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.mine.bean.AllDepositOrderBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class DepositOrderModel extends BaseModel {

    /**
     * The order list takes a Map<String,String> and puts the token after it. getPayInfo takes a
     * Map<String,Object> and passes the token first.
     */
    public void getDepositOrderList(RxObserver<AllDepositOrderBean> observer, Map<String,String> map){
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getDepositOrderList(map,token)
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
