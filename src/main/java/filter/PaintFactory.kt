package filter

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.dorvenia.planefinder.data.filters.models.MarkerTintColor

/** Builds the paint that tints a marker bitmap in a filter's highlight colour. */
class PaintFactory(private val tint: MarkerTintColor) : () -> Paint {
    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        colorFilter = PorterDuffColorFilter(tint.color, PorterDuff.Mode.SRC_ATOP)
    }
}
