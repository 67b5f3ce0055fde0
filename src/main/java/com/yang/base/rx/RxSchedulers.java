/*
 * Provides a transformer that sets the threads for an Observable chain.
 */
package com.yang.base.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxSchedulers {
    private RxSchedulers() {
    }

    /**
     * 请求在 io 线程，结果回到主线程
     */
    public static <T> ObservableTransformer<T, T> io_mains() {
        // Work subscribes on the io scheduler and results are delivered on the Android main
        // thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
