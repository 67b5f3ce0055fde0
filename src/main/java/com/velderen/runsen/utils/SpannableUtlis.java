/*
 * Builds a new SpannableStringBuilder for each call, styled one way: absolute text size in dp, a
 * foreground color from a color resource, an underline, or a clickable span colored across its
 * whole text. Results are independent of one another, and the singleton holds no state. Color
 * resource ids are resolved through the application context from Utils.getApp.
 */
package com.velderen.runsen.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Spannable类的简化使用
 */
public class SpannableUtlis {


    /**
     * Holder idiom: JVM class initialization creates the single instance lazily on the first
     * getInstance call, thread-safely and without locks.
     */
    private static class SpannableHolder {
        private static final SpannableUtlis SPANNABLE = new SpannableUtlis();
    }

    private SpannableUtlis() {
    }

    public static SpannableUtlis getInstance() {
        return SpannableUtlis.SpannableHolder.SPANNABLE;
    }

    /**
     * 使用字体大小
     *
     * @param orgin 原文本
     * @param size  字体大小
     * @param min   区间起始值
     * @param max   区间结束值
     */
    public SpannableStringBuilder setAbsoluteSizeSpan(String orgin,
                                                      int size, int min, int max) {
        SpannableStringBuilder ss = new SpannableStringBuilder(orgin);
        // Passing true makes size a dip value, so 14 renders as 14dp.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size, true);

        // The range is start-inclusive and end-exclusive: for "12.5元", min 0 and max 2 style only
        // "12". Indices outside 0..length make setSpan throw IndexOutOfBoundsException.
        ss.setSpan(absoluteSizeSpan, min, max, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * 使用前景色
     *
     * @param orgin 原文本
     * @param color 颜色
     * @param min   区间起始值
     * @param max   区间结束值
     */
    public SpannableStringBuilder setForegroundColorSpan(String orgin,
                                                         int color, int min, int max) {

        SpannableStringBuilder ss = new SpannableStringBuilder(orgin);
        // color is a color resource id, not an ARGB value. ContextCompat.getColor looks it up and
        // throws Resources.NotFoundException for an unknown id.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(Utils.getApp(),
                color));

        ss.setSpan(foregroundColorSpan, min, max,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * 使用下划线
     *
     * @param orgin 原文本
     */
    public SpannableStringBuilder setUnderlineSpan(String orgin) {
        SpannableStringBuilder ss = new SpannableStringBuilder(orgin);
        UnderlineSpan underlineSpan = new UnderlineSpan();

        // The underline covers the whole string, from 0 to its length.
        ss.setSpan(underlineSpan, 0, orgin.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }


    public SpannableStringBuilder setClickableSpan(String text, int color, ClickableSpan clickableSpan) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        // The whole text is clickable. Clicks only fire if the TextView showing it uses
        // LinkMovementMethod.
        ssb.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(Utils.getApp(), color));
        // This second span colors the same range, so the link color is set here rather than by the
        // TextView's link style.
        ssb.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
