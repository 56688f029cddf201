package app.maplabel

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import app.map4.MapController
import app.map5.MapMarker
import geo.LatLng2

/**
 * The label a map marker shows in the label overlay: its text and logo, where it sits against the
 * marker, and the state the overlay lays it out and fades it in with.
 *
 * [align] places the label against the marker; [radius] (pixels) is how far a floating label may
 * rise above its marker.
 */
class LabelInfo @JvmOverloads constructor(
    val marker: MapMarker,
    align: LabelAlignment = LabelAlignment.BOTTOM,
    val radius: Int = 0,
    text: String? = null,
) {
    /** Where the label sits: beside, above or below the marker, or floating above it on a leader. */
    enum class LabelAlignment { FLOAT, LEFT, RIGHT, BOTTOM, TOP }

    var alignment: LabelAlignment = align

    /** Whether the marker wants a label at all. */
    var enabled = true

    /** Whether labels are drawn under the current settings (off for small markers). */
    var renderEnabled = true

    var text: String? = text

    /** The airline logo or airport badge drawn before the text. */
    var icon: Bitmap? = null
        private set

    /** The image-cache key of [icon], so the same logo is not loaded twice. */
    var cacheKey: String? = null

    val loadedKey: String? get() = cacheKey

    /** Set when the text or icon changed since the label was last laid out. */
    var dirty = false
    var needsLayout = true

    /** An explicit gap between marker and label; null uses half the marker's size. */
    var offset: Number? = null

    /** Centred on the marker instead of aligned to one side. */
    var centered = false

    /** A fixed label keeps its laid-out size while the map moves. */
    var isFixed = false

    var isTappable = true

    /** Drawn with a background and an arrow towards the marker (under an outlined scheme). */
    var hasArrow: Boolean = align != LabelAlignment.FLOAT

    /** Drawn opaque instead of fading in. */
    var fullAlpha = false

    val maxFloatOffset: Int get() = radius

    val latLng: LatLng2 get() = marker.geoPoint

    fun getLocation(): LatLng2 = latLng

    fun setBitmap(bitmap: Bitmap?) {
        if (bitmap !== icon) {
            icon = bitmap
            dirty = true
            needsLayout = true
        }
    }

    /** Shows the text with [bitmap] as its logo; null shows the text alone and forgets the loaded logo. */
    fun updateText(bitmap: Bitmap?) {
        if (bitmap == null) cacheKey = null
        setBitmap(bitmap)
    }

    /** Space inside the label around its icon and text. */
    fun getPadding(): Rect = if (icon == null && text == null) Rect() else Rect(PADDING, PADDING / 2, PADDING, PADDING / 2)

    fun padding(): Rect = getPadding()

    /** Shown only while enabled, drawn under the settings, and its marker is not hidden on [map]. */
    fun isVisibleIn(map: MapController?): Boolean =
        map != null && enabled && renderEnabled && !marker.hidden && (icon != null || text != null)

    private companion object {
        val PADDING = (4 * Resources.getSystem().displayMetrics.density).toInt()
    }
}
