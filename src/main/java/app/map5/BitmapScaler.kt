/*
 * Serves as a bitmap callback. It shrinks any bitmap taller than AircraftMarker.DEFAULT_ICON_SIZE
 * to that height, keeping the aspect ratio, then passes it with the stored key to the wrapped
 * callback.
 */
package app.map5

import android.graphics.Bitmap

class BitmapScaler(
    private val callback: (Bitmap, String) -> Unit,
    private val marker: AircraftMarker,
    private val key: String
) : ((Bitmap) -> Unit) {

    override fun invoke(bitmap: Bitmap) {
        var targetH = AircraftMarker.DEFAULT_ICON_SIZE
        val scaled =
            if (bitmap.height > targetH) {
                var w = bitmap.width
                if (targetH > 0 && w > 0) {
                    val aspectRatio = bitmap.width.toFloat() / bitmap.height
                    val unclampedW = w.toFloat() / targetH
                    if (unclampedW > aspectRatio) {
                        w = (targetH * aspectRatio).toInt()
                    } else {
                        targetH = (w / aspectRatio).toInt()
                    }
                    Bitmap.createScaledBitmap(bitmap, w, targetH, true)
                } else {
                    bitmap
                }
            } else {
                bitmap
            }

        callback(scaled, key)
    }
}
