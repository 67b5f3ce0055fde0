/*
 * Base presenter that holds a view and a model, collects request Disposables in an RxManager, and
 * forwards dialog and error calls to the view only while it is attached. onDestroy ends the
 * lifecycle, and afterwards new requests are disposed at once.
 */
package com.yang.base.mvp;

import com.yang.base.rx.RxManager;

import io.reactivex.disposables.Disposable;

/**
 * presenter基类：持有 View 与 Model，管理请求的生命周期
 */
public class BasePresenter<V extends BaseView, M> {

    protected V mView;
    protected M mModel;
    /**
     * Set to null by onDestroy, which is how addRxManager detects a destroyed page.
     */
    private RxManager mRxManager = new RxManager();

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    /**
     * Callers can check this before using mView or mModel after a possible onDestroy.
     */
    public boolean vmNotNull() {
        return mView != null && mModel != null;
    }

    /**
     * 页面已销毁时直接取消该请求
     */
    public void addRxManager(Disposable disposable) {
        if (mRxManager == null) {
            disposable.dispose();
        } else {
            mRxManager.add(disposable);
        }
    }

    public void showDialog() {
        if (mView != null) {
            mView.showLoadingDialog();
        }
    }

    public void dismissDialog() {
        if (mView != null) {
            mView.dismissLoadingDialog();
        }
    }

    public void showErrorMsg(String msg) {
        if (mView != null) {
            mView.showErrorMsg(msg);
        }
    }

    /**
     * Clears the manager and then drops it, so later addRxManager calls dispose immediately.
     * Nulling the view turns the show and dismiss helpers into no-ops.
     */
    public void onDestroy() {
        if (mRxManager != null) {
            mRxManager.clear();
            mRxManager = null;
        }
        mView = null;
        mModel = null;
    }
}
