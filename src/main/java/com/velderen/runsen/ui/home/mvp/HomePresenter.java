/*
 * Connects HomeView to HomeModel for the banner, tree data and version requests. Each public
 * method checks vmNotNull(), then hands the model an observer built for that call. That observer
 * passes the Disposable to addRxManager and shows a dialog, then dismisses it and calls either the
 * matching HomeView method or showErrorMsg.
 */
package com.velderen.runsen.ui.home.mvp;

import com.velderen.runsen.ui.home.bean.BannerBean;
import com.velderen.runsen.ui.home.bean.HomeBean;
import com.velderen.runsen.ui.mine.bean.VersionUpdateBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeView, HomeModel> {
    /**
     * Creates its own HomeModel and registers it together with the view through setVM.
     */
    public HomePresenter(HomeView v) {
        super.setVM(v, new HomeModel());
    }

    /**
     * 获取image广告位数据
     *
     * @param map
     */
    public void getBannerData(Map<String, Object> map) {
        // No request is made when vmNotNull() reports false, so a call made at that point is
        // simply dropped.
        if (!vmNotNull()) return;
        mModel.getBannerData(new RxObserver<List<BannerBean>>() {
            @Override
            public void onDisposable(Disposable d) {
                // Each request shows its own dialog here, so a screen that starts several requests
                // at once opens the dialog once per request.
                addRxManager(d);
                showDialog();
            }

            @Override
            public void onSuccess(List<BannerBean> models) {
                dismissDialog();
                // Both outcomes dismiss the dialog before doing anything else, so the dialog is
                // gone whether the view gets the banner list or showErrorMsg gets the message.
                mView.getBannerSuc(models);
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                showErrorMsg(msg);
            }
        }, map);
    }

    /**
     * 获取树模的基本讯息
     *
     * @param map
     */
    public void getTreeData(Map<String, Object> map) {
        if (!vmNotNull()) return;
        mModel.getTreeData(new RxObserver<List<HomeBean>>() {
            @Override
            public void onDisposable(Disposable d) {
                addRxManager(d);
                showDialog();
            }

            @Override
            public void onSuccess(List<HomeBean> models) {
                dismissDialog();
                mView.getTreeSuc(models);
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                showErrorMsg(msg);
            }
        }, map);
    }

    /**
     * 更新版本
     *
     * @param map
     */
    public void updateVersion(Map<String, Object> map) {
        if (!vmNotNull()) return;
        // Runs the same flow as the other two requests, but delivers one VersionUpdateBean to
        // getVersionData.
        mModel.updateVersion(new RxObserver<VersionUpdateBean>() {
            @Override
            public void onDisposable(Disposable d) {
                addRxManager(d);
                showDialog();
            }

            @Override
            public void onSuccess(VersionUpdateBean models) {
                dismissDialog();
                mView.getVersionData(models);
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                showErrorMsg(msg);
            }
        }, map);
    }
}
