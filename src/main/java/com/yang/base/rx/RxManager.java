/*
 * Collects RxJava subscriptions in one CompositeDisposable so a screen can dispose them together;
 * clear disposes all, then drops the container.
 */
package com.yang.base.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * to manager rx
 * (用于管理Rxjava相关代码的生命周期处理)
 */
public class RxManager {

    // CompositeDisposable管理Disposable，处理界面退出等生命周期管理Disposable的中断
    private CompositeDisposable mComposite = new CompositeDisposable();

    public void add(Disposable d) {
        mComposite.add(d);
    }

    /**
     * 取消所有事件监听
     */
    public void clear() {
        mComposite.clear();
        mComposite = null;
    }
}
