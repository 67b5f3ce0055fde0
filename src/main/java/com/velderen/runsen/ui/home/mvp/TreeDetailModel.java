/*
 * Wraps the tree detail screen's calls to Api's service: banner, detail, tabs, tab intro, the tree
 * dialog and buying a tree. The first four send only the map. The last two also send the token
 * saved in SPUtil.
 */
package com.velderen.runsen.ui.home.mvp;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.home.bean.DetailTabBean;
import com.velderen.runsen.ui.home.bean.TabIntroBean;
import com.velderen.runsen.ui.home.bean.TreeConfirmBean;
import com.velderen.runsen.ui.home.bean.TreeDetailBannerBean;
import com.velderen.runsen.ui.home.bean.TreeDetailBean;
import com.velderen.runsen.ui.home.bean.TreeDialogBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.List;
import java.util.Map;

public class TreeDetailModel extends BaseModel {

    /**
     * 树详情的轮播数据
     *
     * @param observer
     * @param map
     */
    public void getTreeDetailBannerData(RxObserver<List<TreeDetailBannerBean>> observer, Map<String, Object> map) {
        // Same pattern throughout: send the map, apply RxSchedulers.io_mains(), then subscribe the
        // observer that was passed in.
        Api.getInstance().mService.getTreeDetailBanner(map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }

    /**
     * 树的详情数据
     *
     * @param observer
     * @param map
     */
    public void getTreeDetail(RxObserver<List<TreeDetailBean>> observer, Map<String, Object> map) {
        Api.getInstance().mService.getTreeDetail(map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }

    /**
     * 树的Tab栏数据
     *
     * @param observer
     * @param map
     */
    public void getDetailTab(RxObserver<List<DetailTabBean>> observer, Map<String, Object> map) {
        Api.getInstance().mService.getDetailTab(map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }

    /**
     * 首页tab的介绍数据
     *
     * @param observer
     */
    public void getTabIntro(RxObserver<List<TabIntroBean>> observer, Map<String, Object> map) {
        // Makes the same service call as DetailModel.getTabIntro.
        Api.getInstance().mService.getTabIntro(map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }

    /**
     * This map has String values only, unlike the Object-valued maps the other methods take.
     */
    public void getTreeDialog(RxObserver<TreeDialogBean> observer, Map<String, String> map) {
        // The token is read from SPUtil each time this is called, with "" as the default when no
        // value is stored under "token", and it is sent alongside the map.
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.getTreeDialog(map, token)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }

    public void getBuyTree(RxObserver<TreeConfirmBean> observer, Map<String, Object> map) {
        // Reads the token the same way as getTreeDialog and passes it to buyTreeNow together with
        // the order map.
        String token = (String) SPUtil.get("token", "");
        Api.getInstance().mService.buyTreeNow(map, token)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }
}
