package app.map5

import android.graphics.Bitmap

/**
 * Hands a loaded airline logo for [marker]'s label to the label callback, with the URL as its
 * cache key. A failed load calls nothing.
 */
class LogoLoadedCallback(
    private val onResult: Function2<*, *, *>,
    val marker: MapMarker,
    private val url: String
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        if (bitmap == null) return
        @Suppress("UNCHECKED_CAST")
        (onResult as (Bitmap, String) -> Unit)(bitmap, url)
    }
}
