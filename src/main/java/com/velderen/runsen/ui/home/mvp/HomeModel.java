/*
 * Wraps three calls to Api's service for the home screen: banner images, basic tree data and the
 * version check.
 */
package com.velderen.runsen.ui.home.mvp;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.home.bean.BannerBean;
import com.velderen.runsen.ui.home.bean.HomeBean;
import com.velderen.runsen.ui.mine.bean.VersionUpdateBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

public class HomeModel extends BaseModel {
    /**
     * 获取image广告位数据
     *
     * @param observer
     * @param map
     */
    public void getBannerData(RxObserver<List<BannerBean>> observer, Map<String, Object> map) {
        // Each method follows the same shape: send the map, apply RxSchedulers.io_mains(), then
        // subscribe the observer that was passed in, so results reach only that observer.
        Api.getInstance().mService.getBannerData(map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }

    /**
     * 获取树的基本数据
     *
     * @param observer
     * @param map
     */
    public void getTreeData(RxObserver<List<HomeBean>> observer, Map<String, Object> map) {
        Api.getInstance().mService.getTreeData(map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }

    /**
     * 更新版本
     *
     * @param observer
     * @param map
     */
    public void updateVersion(RxObserver<VersionUpdateBean> observer, Map<String, Object> map) {
        // Calls the service method getVersion; its result is a single VersionUpdateBean, not a
        // list.
        Api.getInstance().mService.getVersion(map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }
}
