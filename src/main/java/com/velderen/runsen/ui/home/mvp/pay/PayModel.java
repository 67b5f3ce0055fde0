package com.velderen.runsen.ui.home.mvp.pay;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.home.bean.pay.MoreOrderPayBean;
import com.velderen.runsen.ui.mine.mvp.derivative.DeriDetailModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

/**
 * Payment requests of the confirm screen and of the several-payments list: payment info and
 * status as DeriDetailModel sends them, plus the payments of one order.
 */
public class PayModel extends DeriDetailModel {

    public void getMoreOrderInfo(RxObserver<MoreOrderPayBean> observers, Map<String, Object> map) {
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getMoreOrderInfo(token, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observers);
    }
}
