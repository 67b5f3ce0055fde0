/*
 * Static helpers that prepare a RecyclerView: one adjusts a nested list's scrolling and focus, and
 * two build vertical-list or grid layout managers.
 */
package com.yang.base.utils.rv;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

//RecyclerView工具类(里面全部是静态方法)
public final class RvUtil {
    private RvUtil() {
    }

    /**
     * 嵌套的RecyclerView存在滑动不流畅的问题,
     * 关闭嵌套滑动、固定大小并取消焦点
     *
     * @param rv
     */
    public static void solveNestQuestion(RecyclerView rv) {
        rv.setNestedScrollingEnabled(false);
        // A fixed size lets the list skip re-measuring itself when adapter contents change.
        rv.setHasFixedSize(true);
        rv.setFocusable(false);
    }

    /**
     * 设置垂直布局
     *
     * @param context
     * @return
     */
    public static LinearLayoutManager getListMode(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * 设置网格布局
     *
     * @param context
     * @param spanCount
     * @return
     */
    public static LinearLayoutManager getGridMode(Context context, int spanCount) {
        // GridLayoutManager extends LinearLayoutManager, so it fits the return type; grid-specific
        // calls need a cast.
        return new GridLayoutManager(context, spanCount);
    }
}
