/*
 * Issues the network calls behind the vacation detail screen: the filled-in detail, the unfilled
 * detail, submitting and modifying an order, and the remaining day count. Every method reads the
 * saved token and passes it with the caller's map to the matching API service method. It then
 * applies RxSchedulers.io_mains() and subscribes the presenter's observer, which receives both the
 * result and the error.
 */
package com.velderen.runsen.ui.mine.mvp.vacation;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.mine.bean.AllVacationDetailBean;
import com.velderen.runsen.ui.mine.bean.LeftDaysBean;
import com.velderen.runsen.ui.mine.bean.VacationUnfillBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

public class VacationDetailModel extends BaseModel {

    public void getVacationOrderDetail(RxObserver<AllVacationDetailBean> rxObserver,
                                       Map<String, Object> map) {
        String accessToken = (String) SPUtil.get("token", "");
        // The two detail reads pass the map before the token, while submit, modify and left-days
        // pass the token first.
        Api.getInstance().mService.getVacationDetail(map, accessToken)
                .compose(RxSchedulers.io_mains())
                .subscribe(rxObserver);
    }

    /**
     * 提交订单
     *
     * @param rxObserver rxObserver
     * @param map        map
     */
    public void submitVacationOrder(Map<String, Object> map,
                                    RxObserver<Object> rxObserver) {
        String accessToken = (String) SPUtil.get("token", "");
        // Submit and modify return an untyped Object, so the presenter forwards whatever the
        // service emits without reading it.
        Api.getInstance().mService.submitVacationOrder(accessToken, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(rxObserver);
    }

    /**
     * 修改订单
     *
     * @param rxObserver rxObserver
     * @param map        map
     */
    public void modifiedVacationOrder(Map<String, Object> map, RxObserver<Object> rxObserver) {
        String accessToken = (String) SPUtil.get("token", "");
        Api.getInstance().mService.modifiedVacationOrder(accessToken, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(rxObserver);
    }

    public void getVacationUnfillDetail(RxObserver<VacationUnfillBean> rxObserver,
                                        Map<String, Object> map) {
        String accessToken = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getVacationUnfillDetail(map, accessToken)
                .compose(RxSchedulers.io_mains())
                .subscribe(rxObserver);
    }

    /**
     * 获取还剩天数
     *
     * @param rxObserver rxObserver
     * @param map        map
     */
    public void getLeftDays(Map<String, Object> map, RxObserver<LeftDaysBean> rxObserver) {
        // Like the two order writes, getLeftDays takes the map as its first parameter and the
        // observer second, the reverse of the two detail reads.
        String accessToken = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getLeftDays(accessToken, map)
                .compose(RxSchedulers.io_mains())
                .subscribe(rxObserver);
    }

}
