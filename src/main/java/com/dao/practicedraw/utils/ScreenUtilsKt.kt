/*
 * Adds a View extension that converts dp to pixels using that view's own display density.
 */
@file:JvmName("ScreenUtilsKt")

package com.dao.practicedraw.utils

import android.view.View

fun View.dip2Px(dpValue: Float): Float {
    val scale: Float = resources.displayMetrics.density
    // Rounds to the nearest whole pixel: 1.5 dp at density 3.0 is 4.5, which gives 5.
    return Math.round(scale * dpValue).toFloat()
}
