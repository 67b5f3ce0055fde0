/*
 * Extends ScrollView to pass every scroll-position change to one optional listener, after the
 * normal handling, as the new and old x and y offsets.
 */
package com.velderen.runsen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView
 */
public class InterceptScrollView extends ScrollView {

    /**
     * Holds at most one listener; setting a new one replaces the old, and null turns forwarding
     * off.
     */
    private ScrollChangedListener scrollChangedListener;

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the listener sees the view after its own scroll
        // bookkeeping.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
