/*
 * Same steps as LabelBitmapCacheSetter: the bitmap goes on the marker's current label, the key on
 * the stored label.
 */
package app.map5

import android.graphics.Bitmap
import app.maplabel.LabelInfo

class LabelBitmapReleaser(
    private val marker: AircraftMarker,
    private val label: LabelInfo
) : ((Bitmap, String) -> Unit) {

    override fun invoke(bitmap: Bitmap, key: String) {
        marker.label?.setBitmap(bitmap)
        label.cacheKey = key // cache key
    }
}
