package com.velderen.runsen.ui.home.mvp.pay;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.home.bean.pay.MoreOrderPayBean;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

/**
 * Payment requests of the confirm screen and of the several-payments list.
 */
public class PayModel extends BaseModel {

    public void getPayInfo(RxObserver<PaySingleBean> observers, Map<String, Object> map) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getPayInfo(token, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observers);
    }

    public void checkPayStatus(RxObserver<PayBackBean> observers, Map<String, Object> map) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.checkPayStatus(token, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observers);
    }

    public void getMoreOrderInfo(RxObserver<MoreOrderPayBean> observers, Map<String, Object> map) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getMoreOrderInfo(token, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observers);
    }
}
