package icons

import android.graphics.Bitmap

/**
 * An aircraft marker's icon for the AR sky view: its bitmap and the cache key it was loaded under.
 */
data class MarkerIcon(
    val key: String,
    val bitmap: Bitmap,
)
