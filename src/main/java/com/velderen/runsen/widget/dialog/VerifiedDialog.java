/*
 * Shows a verification result and, for status 1 or 0, counts down on screen before handing the
 * status to a callback. A Timer thread ticks every second, decrementing secondsLeft and sending
 * message 1 to mHandler. The handler either updates the countdown label or, once the count is
 * negative, cancels the timer and calls getStatus. The tick and the handler share secondsLeft,
 * checkStatus and timer.
 */
package com.velderen.runsen.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderen.runsen.R;
import com.yang.base.glide.GlideUtil;
import com.yang.base.widget.dialog.BaseDialog;

import java.util.Timer;
import java.util.TimerTask;

public class VerifiedDialog extends BaseDialog {
    private TextView tvCheckStatus;
    private TextView tvFailReason;
    private TextView tvSecond;
    private ImageView ivStatus;
    /**
     * Created only for status 0 or 1. Any other status leaves it null and no countdown starts.
     */
    private Timer timer;
    /**
     * The first tick runs at once and lowers this to 5. The label then shows 05 down to 00, and
     * the callback is reached once, on the seventh tick, about six seconds in.
     */
    private int secondsLeft = 6;
    /**
     * 1 means success and 0 means failure. Any other value shows only the reason text, and the
     * callback never fires.
     */
    private int checkStatus;
    /**
     * Must be set before the countdown ends, because getStatus is invoked only at the moment the
     * count goes negative.
     */
    private GetCheckStatus getCheckStatus;

    public VerifiedDialog(Context context, int status, String reason) {
        super(context);
        setWidthPercent(0.8f);
        initView(status, reason);
    }

    /**
     * 结果 0 失败 1成功
     */
    private void initView(int status, String reason) {
        checkStatus = status;
        tvCheckStatus = findViewById(R.id.tv_check_title);
        tvFailReason = findViewById(R.id.tv_fail_reason);
        ivStatus = findViewById(R.id.iv_status);
        tvSecond = findViewById(R.id.tv_back);

        if (1 == checkStatus) {
            tvCheckStatus.setTextColor(Color.parseColor("#03C98E"));
            tvCheckStatus.setText("认证成功");
            GlideUtil.loadImg(getContext(),"" , ivStatus, R.mipmap.ic_check_success);
            // mHandler already exists at this point. Field initializers run right after
            // super(context) and before initView, so the immediate first tick finds the handler
            // set.
            timerTask();
        } else  if(checkStatus == 0){
            tvCheckStatus.setTextColor(Color.parseColor("#FF6239"));
            tvCheckStatus.setText("认证失败");
            GlideUtil.loadImg(getContext(),"" , ivStatus, R.mipmap.ic_check_fail);
            timerTask();
        }
        // The reason is written for every status, including success.
        tvFailReason.setText(reason);

    }


    private void timerTask(){
         timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = mHandler.obtainMessage(1);
                secondsLeft--;
                mHandler.sendMessage(message);
            }
        };
        // Zero delay and a one-second period. Ticks run on the Timer's own thread, which is why
        // label changes go through mHandler rather than being made inside run.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * label updates and the callback run on that thread.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
                if (msg.what == 1) {
                    // A negative secondsLeft means the countdown has ended, and the status is passed
                    // to the callback.
                    if (secondsLeft >= 0) {
                        if ( 1 == checkStatus) {
                            // The "0" prefix assumes secondsLeft is a single digit. A start value
                            // above 9 would read as "010".
                            tvSecond.setText("0" + secondsLeft +"秒后返回来源页面");
                        } else if(checkStatus == 0) {
                            tvSecond.setText("0" + secondsLeft + "秒后返回认证第一步");
                        }
                    } else {
                        timer.cancel();
                        if (getCheckStatus != null) {
                            getCheckStatus.getStatus(checkStatus);
                        }
                    }
                }
            super.dispatchMessage(msg);
        }
    };


    public interface GetCheckStatus{
        void getStatus(int status);
    }
    public void onGetCheckStatus(GetCheckStatus getCheckStatus){
        this.getCheckStatus = getCheckStatus;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_verified;
    }

}
