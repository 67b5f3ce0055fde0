/*
 * Backs the tree order list screen with two API calls: the order list, and the payment information
 * for an order. Each is sent with the saved token and delivered to the presenter's observer after
 * RxSchedulers.io_mains().
 */
package com.velderen.runsen.ui.mine.mvp.tree;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.mine.bean.MineTreeOrderBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class TreeOrderModel extends BaseModel {

    public void getTreeOrderList(RxObserver<MineTreeOrderBean> rxObserver,
                                 Map<String, String> map) {
        String accessToken = (String) SPUtil.get("token", "");
        // The list endpoint takes the map first and the token second, and getPayInfo below
        // reverses that order.
        Api.getInstance().mService.getTreeOrderList(map, accessToken)
                .compose(RxSchedulers.io_mains())
                .subscribe(rxObserver);
    }

    public void getPayInfo(RxObserver<PaySingleBean> rxObserver,
                           Map<String, Object> map) {
        String accessToken = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getPayInfo(accessToken, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(rxObserver);
    }

}
