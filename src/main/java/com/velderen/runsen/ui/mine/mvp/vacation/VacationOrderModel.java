/*
 * Backs the vacation order list screen with two API calls, loading the list and cancelling an
 * order. Each is sent with the saved token and delivered to the presenter's observer after
 * RxSchedulers.io_mains().
 */
package com.velderen.runsen.ui.mine.mvp.vacation;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.mine.bean.AllVacationOrderBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class VacationOrderModel extends BaseModel {

    public void getVacationOrderList(RxObserver<AllVacationOrderBean> rxObserver,
                                     Map<String, String> map) {
        String accessToken = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getVacationOrderList(map, accessToken)
                .compose(RxSchedulers.io_mains())
                .subscribe(rxObserver);
    }

    /**
     * 取消订单
     *
     * @param rxObserver rxObserver
     * @param map        map
     */
    public void cancelVacationOrder(Map<String, Object> map,
                                    RxObserver<Object> rxObserver) {
        // Cancellation takes the map first and the observer second, the reverse of
        // getVacationOrderList. Its service call also puts the token before the map.
        String accessToken = (String) SPUtil.get("token", "");
        Api.getInstance().mService.cancelVacationOrder(accessToken, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(rxObserver);
    }

}
