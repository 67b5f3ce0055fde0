/*
 * Drives the tree order detail screen. Each public method builds an RxObserver, hands it with the
 * request map to TreeOrderDetailModel, and routes the result to the matching TreeOrderDetailView
 * callback. On success and on error, dismissDialog runs before the view or showErrorMsg is
 * reached. Each subscription's Disposable is passed to addRxManager as soon as it exists.
 */
package com.velderen.runsen.ui.mine.mvp.tree;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.AllTreeListBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class TreeOrderDetailPresenter extends BasePresenter<TreeOrderDetailView, TreeOrderDetailModel> {
    public TreeOrderDetailPresenter(TreeOrderDetailView v) {
        super.setVM(v, new TreeOrderDetailModel());
    }

    /**
     * 获取苗木订单详情
     */
    public void getTreeListDetail(Map<String, String> map) {
        // Every method in this class is skipped entirely when vmNotNull() returns false, so
        // callers then get neither a result nor an error.
        if (vmNotNull()) {
            mModel.getTreeOrderDetail(new RxObserver<AllTreeListBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                    // The dialog opens only after the subscription's Disposable has been passed to
                    // addRxManager.
                    showDialog();
                }

                @Override
                public void onSuccess(AllTreeListBean bean) {
                    dismissDialog();
                    mView.getTreeDetail(bean);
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
                    // getPayInfo opens no dialog when it starts, unlike the detail load and the
                    // pay-status check in this class.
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

    /**
     * 验证是否支付成功
     */
    public void checkPayStatus(Map<String, Object> map) {
        // This takes a Map<String, Object>, while the detail load takes a Map<String, String>, so
        // the two request maps are not interchangeable.
        if (vmNotNull()) {
            mModel.checkPayStatus(new RxObserver<PayBackBean>() {
                @Override
                public void onDisposable(Disposable d) {
                    addRxManager(d);
                    showDialog();
                }

                @Override
                public void onSuccess(PayBackBean bean) {
                    dismissDialog();
                    mView.checkPayStatus(bean);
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
