package labels

import airlines.Airline
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

/**
 * How the map labels of one colour scheme are drawn: the text colours, the background of outlined
 * labels by day and by night with their alphas, and the airline logo style. isUsingDarkMap is
 * asked each time the overlay draws, so a change of map style shows without a new config.
 */
data class LabelRenderConfig(
    val logoStyle: Airline.LogoStyle,
    val outlined: Boolean,
    val textColor: Int,
    val altTextColor: Int,
    val dayBackground: Int,
    val nightBackground: Int,
    val dayAlpha: Int,
    val nightAlpha: Int,
    val isUsingDarkMap: () -> Boolean = { false },
) {
    /** The logo style under the name the settings preview reads. */
    val style: Airline.LogoStyle get() = logoStyle

    val dayPaint = fillPaint(dayBackground)
    val nightPaint = fillPaint(nightBackground)

    /** Text on dark map tiles when the label has no background of its own. */
    val altTextPaint = labelTextPaint(altTextColor)
    private val textPaint = labelTextPaint(textColor)

    fun textPaint(): TextPaint = textPaint

    fun isNight(): Boolean = isUsingDarkMap()

    private fun fillPaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    private fun labelTextPaint(color: Int) = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        textSize = (12 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
}
