/*
 * Converts dp to fractional pixels using the system display density, so it needs no Context.
 */
package com.dao.practicedraw.utils

import android.content.res.Resources

object ScreenUtils {
    fun dpToPixel(dp: Float): Float {
        val metrics = Resources.getSystem().displayMetrics
        return dp * metrics.density
    }
}
