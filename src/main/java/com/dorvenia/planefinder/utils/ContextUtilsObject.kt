package com.dorvenia.planefinder.utils

import android.content.res.Resources

/**
 * The context helpers as callers name them in plain calls (ContextUtils.dpToPx(12)); the
 * extension forms live in ContextUtils.kt.
 */
object ContextUtils {
    /** Density-independent pixels to whole screen pixels, truncated: 12 at density 2.625 gives 31. */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
