package com.dorvenia.planefinder.utils

import android.content.Context
import android.graphics.Bitmap

/**
 * A window capture's end (captureWindow's callback): the captured bitmap is saved to the share cache under [fileName]
 * (saveBitmapToCache; a failed capture, null, removes an earlier file of that name).
 */
class SaveBitmapCallback(private val context: Context, private val fileName: String) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        context.saveBitmapToCache(bitmap, fileName)
    }
}
