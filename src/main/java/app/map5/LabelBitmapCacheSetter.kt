/*
 * Puts the delivered bitmap on the marker's current label, and records the key on the label given
 * at construction.
 */
package app.map5

import android.graphics.Bitmap
import app.maplabel.LabelInfo

class LabelBitmapCacheSetter(
    private val marker: AircraftMarker,
    private val label: LabelInfo
) : ((Bitmap, String) -> Unit) {

    override fun invoke(bitmap: Bitmap, key: String) {
        marker.label?.setBitmap(bitmap)
        label.cacheKey = key // cache key
    }
}
