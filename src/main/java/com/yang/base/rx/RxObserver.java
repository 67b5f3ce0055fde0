/*
 * Observer for BaseBean responses that sends successful data to onSuccess and everything else to
 * onError as a string. Error Throwables are converted to messages by an RxObserver1 and forwarded
 * back to onError(String).
 */
package com.yang.base.rx;

import com.yang.base.bean.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * description ：封装RxJava（请求结果处理）；code 10000（未登录或登录过期）以 "10000" 交给 onError
 */
public abstract class RxObserver<T> implements Observer<BaseBean<T>> {

    /**
     * Server code meaning not logged in or session expired.
     */
    private static final int CODE_NOT_LOGIN = 10000;

    /**
     * 网络异常的提示与 RxObserver1 相同
     */
    private final RxObserver1<T> errorMapper = new RxObserver1<T>() {
        @Override
        public void onError(String msg) {
            // Sends the message RxObserver1 derives from a Throwable back to this observer's own
            // onError.
            RxObserver.this.onError(msg);
        }

        @Override
        public void onSuccess(T t) {
        }

        @Override
        public void onDisposable(Disposable d) {
        }
    };

    @Override
    public void onSubscribe(Disposable d) {
        // Hands the Disposable to subclasses so they can cancel the request.
        onDisposable(d);
    }

    @Override
    public void onNext(BaseBean<T> baseBean) {
        // isSuccess is checked first, so a subclass that redefines success still wins. Code 10000
        // reaches onError as the text "10000" so callers can spot it; other codes pass the server
        // msg.
        if (baseBean.isSuccess()) {
            onSuccess(baseBean.getData());
        } else if (baseBean.getCode() == CODE_NOT_LOGIN) {
            onError(String.valueOf(CODE_NOT_LOGIN));
        } else {
            onError(baseBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable t) {
        errorMapper.onError(t);
    }

    @Override
    public void onComplete() {

    }

    //报错，弹出msg
    public abstract void onError(String msg);

    //成功
    public abstract void onSuccess(T t);

    //可做取消网络请求处理
    public abstract void onDisposable(Disposable d);
}
