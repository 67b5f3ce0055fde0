/*
 * Shows centered custom toasts, with an info, success or error icon or a plain pay layout, through
 * one shared Toast. Each public call shows the text, then innerDismiss posts a cancel 3000 ms
 * later that acts only if no newer toast was shown since. Calls need a thread with a Looper, as
 * innerDismiss builds a Handler there.
 */
package com.yang.base.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.yang.base.R;
import com.yang.base.base.BaseApp;

public final class ToastUtil {
    /**
     * Shared by both layouts; null after a dismissal, so the next call inflates a fresh one.
     */
    private static Toast mToast;
    /**
     * innerDismiss compares this to tell whether its toast is still the latest.
     */
    private static long mShowTime;

    private ToastUtil() {
    }

    private static void show(Context context, int iconResId, CharSequence msg) {
        // Null or empty text shows nothing and changes no state.
        if (msg == null || msg.length() == 0) {
            return;
        }

        if (mToast == null) {
            mToast = getToast(context);
        } else {
            // A toast shown within its display time (3500 ms long, 2000 ms short) is cancelled and
            // replaced so the new text appears at once; a short toast from 1500 ms ago is
            // replaced, one from 2500 ms ago is reused.
            int duration = mToast.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000;
            if (System.currentTimeMillis() - mShowTime <= duration) {
                mToast.cancel();
                mToast = getToast(context);
            }
        }

        // Over 10 characters means long: an 11-character text shows as LENGTH_LONG.
        if (msg.length() > 10) {
            mToast.setDuration(Toast.LENGTH_LONG);
        } else {
            mToast.setDuration(Toast.LENGTH_SHORT);
        }

        mToast.setText(msg);
        ((ImageView) mToast.getView().findViewById(R.id.toast_layout_img)).setBackgroundResource(iconResId);
        mShowTime = System.currentTimeMillis();
        mToast.show();
    }

    /**
     * Same flow as show, with the pay layout, no icon, windows of 2000 or 1000 ms and a
     * 20-character threshold for the long duration.
     */
    private static void showPay(Context context, CharSequence msg) {
        if (msg == null || msg.length() == 0) {
            return;
        }

        if (mToast == null) {
            mToast = getPayToast(context);
        } else {
            int duration = mToast.getDuration() == Toast.LENGTH_LONG ? 2000 : 1000;
            if (System.currentTimeMillis() - mShowTime <= duration) {
                mToast.cancel();
                mToast = getPayToast(context);
            }
        }

        if (msg.length() > 20) {
            mToast.setDuration(Toast.LENGTH_LONG);
        } else {
            mToast.setDuration(Toast.LENGTH_SHORT);
        }

        mToast.setText(msg);
        mShowTime = System.currentTimeMillis();
        mToast.show();
    }

    /**
     * show expects this layout to contain the toast_layout_img image view.
     */
    private static Toast getToast(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    private static Toast getPayToast(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_pay_layout, null);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    private static String getString(int id) {
        return BaseApp.getAppContext().getString(id);
    }

    public static void normal(CharSequence msg) {
        show(BaseApp.getAppContext(), R.mipmap.toast_info, msg);
        innerDismiss();
    }

    /**
     * This posts a second dismissal after the one from the text overload; both hold the same show
     * time, so the later one finds mToast null.
     */
    public static void normal(int id) {
        normal(getString(id));
        innerDismiss();
    }

    public static void normalPay(CharSequence msg) {
        showPay(BaseApp.getAppContext(), msg);
        innerDismiss();
    }

    private static void innerDismiss(){
      // Captured now so the delayed check can detect a later show.
      final long shownAt = mShowTime;
      new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
              // Clears the toast after 3000 ms, unless a later call has shown one since: that call
              // posts its own dismissal.
              if (mToast != null && mShowTime == shownAt) {
                  mToast.cancel();
                  mToast = null;
              }
          }
      },3000);
    }

    public static void dismiss(){
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    public static void normalPay(int id)
    {
        normalPay(getString(id));
        innerDismiss();
    }

    public static void success(CharSequence msg) {
        show(BaseApp.getAppContext(), R.mipmap.toast_suc, msg);
        innerDismiss();
    }

    public static void success(int id) {
        success(getString(id));
        innerDismiss();
    }

    public static void error(CharSequence msg) {
        show(BaseApp.getAppContext(), R.mipmap.toast_err, msg);
        innerDismiss();
    }

    public static void error(int id) {
        error(getString(id));
        innerDismiss();
    }

}
