/*
 * Issues the three network calls behind a tree order detail screen: loading the detail, fetching
 * payment information and checking whether payment went through. Each call reads the saved token
 * and passes it with the caller's map to the API service. It then applies RxSchedulers.io_mains()
 * and subscribes the observer that the presenter built. Results and errors come back only through
 * that observer.
 */
package com.velderen.runsen.ui.mine.mvp.tree;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.AllTreeListBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class TreeOrderDetailModel extends BaseModel {

    /**
     * 获取苗木订单详情
     *
     * @param rxObserver 观察者
     */
    public void getTreeOrderDetail(RxObserver<AllTreeListBean> rxObserver,
                                   Map<String, String> map) {
        String accessToken = (String) SPUtil.get("token", "");
        // The detail endpoint takes the map before the token, while both pay calls below take the
        // token first, so keep that argument order when editing.
        Api.getInstance().mService.getTreeListDetail(map, accessToken)
                .compose(RxSchedulers.io_mains())
                .subscribe(rxObserver);
    }

    /**
     * 获取支付信息
     *
     * @param rxObserver 观察者
     */
    public void getPayInfo(RxObserver<PaySingleBean> rxObserver,
                           Map<String, Object> map) {
        String accessToken = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getPayInfo(accessToken, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(rxObserver);
    }

    /**
     * 验证是否支付成功
     */
    public void checkPayStatus(RxObserver<PayBackBean> rxObserver,
                               Map<String, Object> map) {
        String accessToken = (String) SPUtil.get("token", "");
        Api.getInstance().mService.checkPayStatus(accessToken, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(rxObserver);
    }

}
