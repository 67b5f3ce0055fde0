/*
 * Connects TreeOrderView to TreeOrderModel for the tree order list and payment information. Each
 * method gates on vmNotNull() and subscribes an RxObserver whose Disposable goes to addRxManager.
 * On completion that observer calls dismissDialog, then passes the bean to the view or the message
 * to showErrorMsg.
 */
package com.velderen.runsen.ui.mine.mvp.tree;

import com.velderen.runsen.ui.mine.bean.MineTreeOrderBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class TreeOrderPresenter extends BasePresenter<TreeOrderView, TreeOrderModel> {
    public TreeOrderPresenter(TreeOrderView v) {
        super.setVM(v, new TreeOrderModel());
    }

    /**
     * 苗木订单列表
     *
     * @param loading 是否显示加载框
     */
    public void getTreeListOrder(Map<String, String> map, boolean loading) {
        if (vmNotNull()) {
            // The anonymous observer reads loading, so that parameter must stay effectively final
            // in this method.
            mModel.getTreeOrderList(new RxObserver<MineTreeOrderBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                    // The loading flag decides only whether a dialog opens. With false the request
                    // still runs, and both outcomes still call dismissDialog.
                    if (loading) {
                        showDialog();
                    }
                }

                @Override
                public void onSuccess(MineTreeOrderBean bean) {
                    dismissDialog();
                    mView.getTreeOrderList(bean);
                }

                @Override
                public void onError(String errorMsg) {
                    dismissDialog();
                    showErrorMsg(errorMsg);
                }
            }, map);
        }
    }

    /**
     * 获取支付信息
     */
    public void getPayInfo(Map<String, Object> map) {
        if (vmNotNull()) {
            mModel.getPayInfo(new RxObserver<PaySingleBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    // Payment information is fetched with no dialog opened at the start.
                    addRxManager(d);
                }

                @Override
                public void onSuccess(PaySingleBean bean) {
                    dismissDialog();
                    mView.getPayInfo(bean);
                }

                @Override
                public void onError(String errorMsg) {
                    dismissDialog();
                    showErrorMsg(errorMsg);
                }
            }, map);
        }
    }
}
