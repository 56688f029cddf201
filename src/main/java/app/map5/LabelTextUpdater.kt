/*
 * Sets the bitmap and its cache key on the SfpMarker's current label, if it has one.
 */
package app.map5

import android.graphics.Bitmap

class LabelTextUpdater(
    private val marker: SfpMarker
) : ((Bitmap, String) -> Unit)  {

    override fun invoke(bitmap: Bitmap, key: String) {
        marker.label?.run {
            setBitmap(bitmap)
            cacheKey = key
        }
    }
}
