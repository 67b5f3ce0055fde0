/*
 * Throttles repeated taps with one timestamp shared by all callers.
 */
package com.yang.base.utils.system;

public class ClickUtil {
    private static long lastClickTime;
    //获取两次点击的最小间隔
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    public static boolean isNoCanClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Every call records its time, so steady tapping keeps being rejected: calls spaced 0, 600
        // and 1300 ms after a long pause return false, true, true, since the third comes 700 ms
        // after the second.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            flag = false;
        } else {
            lastClickTime = curClickTime;
            flag = true;
        }
        return flag;
    }
}
