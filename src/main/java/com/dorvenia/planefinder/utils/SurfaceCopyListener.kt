package com.dorvenia.planefinder.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.PixelCopy
import android.view.SurfaceView

/**
 * A window copy leaves a SurfaceView's area empty. Once the window is copied, this copies the surface into
 * surfaceBitmap, draws it over the window copy where the view sits, and hands the result to callback
 * (null when either copy failed).
 */
class SurfaceCopyListener(
    private val surfaceView: SurfaceView,
    private val surfaceBitmap: Bitmap,
    private val handler: Handler,
    private val callback: (Bitmap?) -> Unit,
    private val windowBitmap: Bitmap
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult != PixelCopy.SUCCESS) {
            callback(null)
            return
        }
        PixelCopy.request(surfaceView, surfaceBitmap, { surfaceResult ->
            if (surfaceResult == PixelCopy.SUCCESS) {
                val location = IntArray(2)
                surfaceView.getLocationInWindow(location)
                Canvas(windowBitmap).drawBitmap(surfaceBitmap, location[0].toFloat(), location[1].toFloat(), null)
                callback(windowBitmap)
            } else {
                callback(null)
            }
        }, handler)
    }
}
