/*
 * Shared paints, dp-derived sizes and a StaticLayout cache used by the label overlay to draw
 * backgrounds, arrows, leader lines, icons and text. The paints are single shared instances, and
 * the overlay changes bitmapPaint's alpha for each label it draws. All sizes are converted once,
 * when the object is first used.
 */
package app.maplabel

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.util.LruCache
import com.dorvenia.planefinder.utils.dpToPx

object LabelStyles {

    val bitmapPaint = Paint().apply {
        isFilterBitmap = true
    }

    val highlightPaint = Paint().apply {
        color = Color.CYAN
        alpha = 200
        style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * Both text paints use bold default type and a 1 dp stroke width; they differ only in size, 12
     * dp against 15 dp.
     */
    val smallTextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        textSize = 12.dpToPx().toFloat()
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        strokeWidth = 1.dpToPx().toFloat()
    }

    val largeTextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        textSize = 15.dpToPx().toFloat()
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        strokeWidth = 1.dpToPx().toFloat()
    }

    /**
     * White 1 dp stroke used for the leader lines of floating labels.
     */
    val outlinePaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 1.dpToPx().toFloat()
        style = Paint.Style.STROKE
    }

    val cornerRadius = 4.dpToPx()

    val arrowWidth = 8.dpToPx()

    val leaderGap = 4.dpToPx()

    val labelInset = 4.dpToPx()

    val iconGap = 3.dpToPx()

    val textPadding = 4.dpToPx()

    object TextLayoutCache {

        // Holds at most 100 layouts, keyed by the text and the paint's hash code.
        private val layoutCache = LruCache<Pair<String, Int>, StaticLayout>(100)

        // A cached layout is reused only when its width equals maxWidth. Otherwise a new layout
        // replaces the entry, so the same text drawn at alternating widths is rebuilt every time.
        fun buildLayout(source: String, textPaint: TextPaint, maxWidth: Int): StaticLayout {
            val key = Pair(source, textPaint.hashCode())
            val result = layoutCache[key]
            if (result != null && result.width == maxWidth) {
                return result
            }
            val newLayout = StaticLayout.Builder
                .obtain(source, 0, source.length, textPaint, maxWidth)
                .build()
            layoutCache.put(key, newLayout)
            return newLayout
        }
    }
}
