package com.dorvenia.planefinder.utils

import android.content.Context
import android.content.Intent

/** The helpers of ShareUtils.kt as their callers name them: ShareUtils.createShareIntent(context, url, title). */
object ShareUtils {
    @JvmStatic
    fun createShareIntent(context: Context, url: String, subject: String?): Intent = context.createShareIntent(url, subject)
}
