/*
 * Callbacks that TreeDetailPresenter calls with each successful result: banner, detail, tabs, tab
 * intro, dialog data and purchase confirmation.
 */
package com.velderen.runsen.ui.home.mvp;

import com.velderen.runsen.ui.home.bean.DetailTabBean;
import com.velderen.runsen.ui.home.bean.TabIntroBean;
import com.velderen.runsen.ui.home.bean.TreeConfirmBean;
import com.velderen.runsen.ui.home.bean.TreeDetailBannerBean;
import com.velderen.runsen.ui.home.bean.TreeDetailBean;
import com.velderen.runsen.ui.home.bean.TreeDialogBean;
import com.yang.base.mvp.BaseView;

import java.util.List;

public interface TreeDetailView extends BaseView {

    void getDetailBanner(List<TreeDetailBannerBean> treeDetailBannerBeanList);

    void getDetail(List<TreeDetailBean> treeDetailBeanList);

    void getTab(List<DetailTabBean> detailTabBeanList);

    void getTabIntro(List<TabIntroBean> introBeanList);

    /**
     * Receives one TreeDialogBean, not a list.
     */
    void getTreeDialog(TreeDialogBean treeDialogBean);

    /**
     * Called only when the buy request succeeds; a failed purchase reaches the screen through
     * showErrorMsg instead.
     */
    void getBuyTreeData(TreeConfirmBean treeConfirmBean);
}
