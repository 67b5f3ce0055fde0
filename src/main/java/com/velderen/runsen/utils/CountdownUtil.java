/*
 * Runs a 60-second "resend" countdown on a TextView. start disables clicks, shows the count, and
 * subscribes to an RxJava interval whose ticks run on the main thread. Each tick counts down and
 * redraws the text. At 1 it re-enables clicks, sets the text to "重新获取" and disposes its own
 * subscription. destroy drops the view and stops a running timer, so call it when the screen goes
 * away.
 */
package com.velderen.runsen.utils;

import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CountdownUtil {

    private TextView mTimeTv;
    private Disposable mDisposable;
    private int mTimeCount;
    private String mShowText;

    public CountdownUtil(TextView textView) {
        mTimeTv = textView;
        mShowText = textView.getText().toString().trim();
    }

    public void start() {
        //从60秒开始计数
        mTimeCount = 60;
        mTimeTv.setClickable(false);
        showTime();

        mDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The text shows 60 at start, then 59 down to 1 once a second. The tick after
                    // 1 resets the view, about 60 seconds in total.
                    if (mTimeCount == 1) {
                        mTimeTv.setClickable(true);
                        mTimeTv.setText("重新获取");
                        mDisposable.dispose();
                    } else {
                        mTimeCount -= 1;
                        showTime();
                    }
                }, throwable -> {
                    mDisposable.dispose();
                });
    }

    private void showTime() {
        mTimeTv.setText(String.format("%s秒后可重发", String.valueOf(mTimeCount)));
    }

    public void destroy() {
        mTimeTv = null;
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
