/*
 * Connects DetailView to DetailModel for the tab intro request: it builds an observer that tracks
 * the subscription, shows and hides a dialog, and passes the result or the error message on.
 */
package com.velderen.runsen.ui.home.mvp;

import com.velderen.runsen.ui.home.bean.TabIntroBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class DetailPresenter extends BasePresenter<DetailView, DetailModel> {
    public DetailPresenter(DetailView v) {
        super.setVM(v, new DetailModel());
    }

    /**
     * 首页tab的介绍数据
     *
     * @param map
     */
    public void getTabIntro(Map<String, Object> map) {
        // Stops here and sends no request when vmNotNull() reports false.
        if (!vmNotNull()) return;
        mModel.getTabIntro(new RxObserver<List<TabIntroBean>>() {
            @Override
            public void onDisposable(Disposable d) {
                // The Disposable goes to addRxManager, and the dialog shown here is dismissed in
                // both onSuccess and onError.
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


}
