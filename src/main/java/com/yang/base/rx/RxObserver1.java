/*
 * Handles responses wrapped in BaseBean1: a successful body passes its data to onSuccess, while a
 * failed one gets a Chinese message chosen by its code, is logged, and goes to both
 * onError(String) and onError(int, String). Stream errors are mapped to a message by network state
 * and exception type and go only to onError(String). Subclasses supply the message display,
 * success handling and what to do with the Disposable.
 */
package com.yang.base.rx;

import com.google.gson.JsonSyntaxException;
import com.yang.base.base.BaseApp;
import com.yang.base.bean.BaseBean1;
import com.yang.base.utils.log.LogUtil;
import com.yang.base.utils.request.NetWorkUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * description ：封装RxJava（请求结果处理）
 */
public abstract class RxObserver1<T> implements Observer<BaseBean1<T>> {

    @Override
    public void onSubscribe(Disposable d) {
        // Hands the Disposable to the subclass so it can keep it and cancel the request.
        onDisposable(d);
    }

    @Override
    public void onNext(BaseBean1<T> baseBean) {
        if (baseBean.isSuccess()) {
            //请求成功
            onSuccess(baseBean.getData());
        } else {
            String msg = baseBean.getMsg();
            // Codes not listed keep the server's msg, as does 101; listed codes replace the server
            // text with a fixed message.
            switch (baseBean.getCode()) {
                //非法参数
                case 1001:
                    msg = "未指定机构";
                    break;
                case 1002:
                    msg = "未指定使用通道";
                    break;
                case 1003:
                    msg = "时间参数未携带";
                    break;
                case 1004:
                    msg = "校验参数未携带";
                    break;
                case 1005:
                    msg = "提交时间不正确";
                    break;
                case 1006:
                    msg = "机构未找到";
                    break;
                case 1007:
                    msg = "校验参数错误";
                    break;
                //业务处理失败
                case 11:
                    msg = "参数中校验人姓名为空";
                    break;
                case 100:
                    msg = "上游未知错误，请您联系客服";
                    break;
                case 101:
                    msg = baseBean.getMsg();
                    break;
                case 102:
                    msg = "姓名核查错误, 身份证号正确";
                    break;
                case 103:
                    msg = "公民身份号码核查错误, 姓名未校验";
                    break;
                case 105:
                    msg = "系统判断为不同人";
                    break;
            }
            LogUtil.eSuper(msg);
            //弹出错误提示
            onError(msg);
            //1.有code返回异常处理
            onError(baseBean.getWorkCode(), msg);
        }
    }

    @Override
    public void onError(Throwable t) {
        String msg = t.getMessage();
        LogUtil.eSuper(t.getClass() + "　Message:" + msg);
        //判断是否有网
        if (!NetWorkUtil.isNetAvailable(BaseApp.getAppContext())) {
            msg = "网络异常，请重试";
        } else if (t instanceof SocketTimeoutException) {
            //请求超时
            msg = "请求超时,请稍后再试";
        } else if (t instanceof ConnectException) {
            //连接错误 断网了
            msg = "连接异常,请稍后再试";
        } else if (t instanceof HttpException) {
            //未知网络错误
            msg = "服务器异常,请稍后再试";
        } else if (t instanceof JsonSyntaxException) {
            //数据解析失败
            msg = "数据解析错误";
        }
        // Any other exception keeps its own getMessage(), which may be null.
        onError(msg);
    }

    @Override
    public void onComplete() {

    }

    //1.child中重写该方法,可做业务处理
    public void onError(int code, String msg) {
    }

    //2.报错，弹出msg
    public abstract void onError(String msg);

    //3.成功
    public abstract void onSuccess(T t);

    //可做取消网络请求处理
    public abstract void onDisposable(Disposable d);

}
