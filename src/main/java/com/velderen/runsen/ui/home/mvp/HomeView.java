/*
 * Callbacks that HomePresenter calls after a successful request: the banner list, the tree list
 * and the version data.
 */
package com.velderen.runsen.ui.home.mvp;

import com.velderen.runsen.ui.home.bean.BannerBean;
import com.velderen.runsen.ui.home.bean.HomeBean;
import com.velderen.runsen.ui.mine.bean.VersionUpdateBean;
import com.yang.base.mvp.BaseView;

import java.util.List;

public interface HomeView extends BaseView {

    void getBannerSuc(List<BannerBean> bannerBean);

    void getTreeSuc(List<HomeBean> homeBean);

    void getVersionData(VersionUpdateBean updateBean);
}
