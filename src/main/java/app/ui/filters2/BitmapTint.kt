package app.ui.filters2

import android.graphics.Bitmap
import android.graphics.Canvas
import com.dorvenia.planefinder.data.filters.models.MarkerTintColor

/** This mask painted in [tint]'s colour, its alpha kept; without a tint, the mask as it is. */
fun Bitmap.applyTint(tint: MarkerTintColor?): Bitmap {
    if (tint == null) return this
    val tinted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(tinted).drawBitmap(this, 0f, 0f, tint.paint)
    return tinted
}
