/*
 * Wraps three requests for a derivative order's detail screen: the order detail, its payment info
 * and a payment-status check. Each reads the token from SPUtil and calls the matching Api service
 * method with the token first and the map second. It then applies RxSchedulers.io_mains() and
 * subscribes the caller's observer.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.DeriOrderDetailBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class DeriDetailModel extends BaseModel {

    public void getDeriDetail(RxObserver<DeriOrderDetailBean> observers, Map<String, Object> map) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getDerivativeDetail(token, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observers);
    }

    public void getPayInfo(RxObserver<PaySingleBean> observers, Map<String, Object> map) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getPayInfo(token, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observers);
    }

    /**
     * The status check yields a PayBackBean from the home pay package, not a bean from the mine
     * package.
     */
    public void checkPayStatus(RxObserver<PayBackBean> observers, Map<String, Object> map) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.checkPayStatus(token, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observers);
    }

}
