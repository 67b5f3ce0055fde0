/*
 * Connects TreeDetailView to TreeDetailModel for six requests on the tree detail screen. Every
 * method checks vmNotNull(), then hands the model a new observer. That observer passes its
 * Disposable to addRxManager and shows a dialog, then dismisses the dialog and sends either the
 * result to the matching TreeDetailView callback or the message to showErrorMsg. The requests
 * share no state, so they can run in any order, and each one shows and dismisses its own dialog.
 */
package com.velderen.runsen.ui.home.mvp;

import com.velderen.runsen.ui.home.bean.DetailTabBean;
import com.velderen.runsen.ui.home.bean.TabIntroBean;
import com.velderen.runsen.ui.home.bean.TreeConfirmBean;
import com.velderen.runsen.ui.home.bean.TreeDetailBannerBean;
import com.velderen.runsen.ui.home.bean.TreeDetailBean;
import com.velderen.runsen.ui.home.bean.TreeDialogBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class TreeDetailPresenter extends BasePresenter<TreeDetailView, TreeDetailModel> {
    public TreeDetailPresenter(TreeDetailView v) {
        // Creates a TreeDetailModel of its own and registers it together with the view through
        // setVM.
        super.setVM(v, new TreeDetailModel());
    }

    /**
     * 树详情的轮播数据
     *
     * @param map
     */
    public void getTreeDetailBanner(Map<String, Object> map) {
        // Returns without sending a request when vmNotNull() reports false.
        if (!vmNotNull()) return;
        mModel.getTreeDetailBannerData(new RxObserver<List<TreeDetailBannerBean>>() {
            @Override
            public void onDisposable(Disposable d) {
                // Adding the Disposable to addRxManager comes before showDialog, so the
                // subscription is recorded even for a request that fails right away.
                addRxManager(d);
                showDialog();
            }

            @Override
            public void onSuccess(List<TreeDetailBannerBean> models) {
                // The dialog is dismissed first, before the view sees the data, and the error path
                // does the same.
                dismissDialog();
                mView.getDetailBanner(models);
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                showErrorMsg(msg);
            }
        }, map);
    }

    /**
     * 树的详情数据
     *
     * @param map
     */
    public void getTreeDetail(Map<String, Object> map) {
        if (!vmNotNull()) return;
        mModel.getTreeDetail(new RxObserver<List<TreeDetailBean>>() {
            @Override
            public void onDisposable(Disposable d) {
                addRxManager(d);
                showDialog();
            }

            @Override
            public void onSuccess(List<TreeDetailBean> models) {
                dismissDialog();
                mView.getDetail(models);
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                showErrorMsg(msg);
            }
        }, map);
    }

    /**
     * 树的Tab栏数据
     *
     * @param map
     */
    public void getDetailTab(Map<String, Object> map) {
        // The tab list comes back through getTab; getTabIntro below fetches the intro content
        // through a separate request.
        if (!vmNotNull()) return;
        mModel.getDetailTab(new RxObserver<List<DetailTabBean>>() {
            @Override
            public void onDisposable(Disposable d) {
                addRxManager(d);
                showDialog();
            }

            @Override
            public void onSuccess(List<DetailTabBean> models) {
                dismissDialog();
                mView.getTab(models);
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                showErrorMsg(msg);
            }
        }, map);
    }

    /**
     * 首页tab的介绍数据
     *
     * @param map
     */
    public void getTabIntro(Map<String, Object> map) {
        if (!vmNotNull()) return;
        mModel.getTabIntro(new RxObserver<List<TabIntroBean>>() {
            @Override
            public void onDisposable(Disposable d) {
                addRxManager(d);
                showDialog();
            }

            @Override
            public void onSuccess(List<TabIntroBean> models) {
                dismissDialog();
                mView.getTabIntro(models);
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                showErrorMsg(msg);
            }
        }, map);
    }


    /**
     * Takes a Map with String values, which TreeDetailModel.getTreeDialog needs; the token is
     * added there, not here.
     */
    public void getTreeDialog(Map<String, String> map) {
        if (!vmNotNull()) return;
        mModel.getTreeDialog(new RxObserver<TreeDialogBean>() {
            @Override
            public void onDisposable(Disposable d) {
                addRxManager(d);
                showDialog();
            }

            @Override
            public void onSuccess(TreeDialogBean models) {
                dismissDialog();
                mView.getTreeDialog(models);
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                showErrorMsg(msg);
            }
        }, map);
    }

    /**
     * Sends the buy request; on success the TreeConfirmBean goes to getBuyTreeData, and on failure
     * only showErrorMsg runs.
     */
    public void getBuyTree(Map<String, Object> map) {
        if (!vmNotNull()) return;
        mModel.getBuyTree(new RxObserver<TreeConfirmBean>() {
            @Override
            public void onDisposable(Disposable d) {
                addRxManager(d);
                showDialog();
            }

            @Override
            public void onSuccess(TreeConfirmBean models) {
                dismissDialog();
                mView.getBuyTreeData(models);
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                // The dialog is dismissed before the message is shown, as in every other request.
                showErrorMsg(msg);
            }
        }, map);
    }
}
