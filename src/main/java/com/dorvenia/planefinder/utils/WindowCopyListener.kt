package com.dorvenia.planefinder.utils

import android.graphics.Bitmap
import android.view.PixelCopy

/**
 * Ends a window capture (captureWindow): the copied window goes to callback, or null when PixelCopy failed.
 */
class WindowCopyListener(
    private val callback: (Bitmap?) -> Unit,
    private val windowBitmap: Bitmap
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        callback(if (copyResult == PixelCopy.SUCCESS) windowBitmap else null)
    }
}
