/*
 * Draws the air temperature block into the caller's Column: a gradient gauge placed by the
 * temperature, then a centered column with the formatted temperature and barometric pressure. The
 * isDark flag picks one of two sets of gradient stops. The same formatter and unit produce both
 * the gauge labels and the temperature reading, so the two always match. The scope argument is not
 * used; content goes straight into the calling composition.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.TemperatureUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils
import app.ui2.ScopedContentLambda
import ui.aircraft.detail.AircraftDetailComponents.LabeledValue
import ui.aircraft.detail.GaugeScale

/**
 * All inputs are fixed at construction, so a new reading, unit or theme needs a new instance.
 */
class AirTemperatureColumn(
    @JvmField val temperature: Double,
    @JvmField val isDark: Boolean,
    @JvmField val unit: TemperatureUnit,
    @JvmField val pressure: Double?,
) : ScopedContentLambda<ColumnScope> {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Gradient stops of the temperature scale, one shade set for each theme
        val colors =
            run {
                val dark0 = 4280908287L
                val light0 = 4280902399L
                val dark20 = 4283417591L
                val light20 = 4282434815L
                val dark40 = 4294959234L
                val light40 = 4294962237L
                val dark60 = 4294948685L
                val light60 = 4294945088L
                val dark80 = 4294929259L
                val light80 = 4294921551L
                // Each stop takes its dark or light constant by isDark; the list runs from the low
                // end of the gauge to the high end, and horizontalGradient spreads the stops
                // evenly from left to right, so their order decides which end gets which shade.
                val color0 = Color(if (isDark) dark0 else light0)
                val color20 = Color(if (isDark) dark20 else light20)
                val color40 = Color(if (isDark) dark40 else light40)
                val color60 = Color(if (isDark) dark60 else light60)
                val color80 = Color(if (isDark) dark80 else light80)
                listOf(
                    color0,
                    color20,
                    color40,
                    color60,
                    color80
                )
            }
        // The temperature is narrowed to Float for the gauge, and the range stays -80..40 whatever
        // the unit is, while each scale label is formatted in the chosen unit; a null from the
        // formatter becomes an empty label.
        GaugeScale(
            value = temperature.toFloat(),
            range = -80..40,
            brush = Brush.horizontalGradient(colors),
            labelValueFor = { value ->
                UnitFormatUtils.formatTemperature(value.toDouble(), unit, true, true).orEmpty()
            },
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LabeledValue(
                label = stringResource(R.string.air_temperature),
                value = UnitFormatUtils.formatTemperature(
                    temperature,
                    unit,
                    true,
                    true
                ),
            )
            LabeledValue(
                label = stringResource(R.string.barometer),
                value = pressure?.let {
                    // Rounds to one decimal: 1013.26 becomes 10132.6 times ten, Math.round gives
                    // 10133, and dividing by 10.0 gives 1013.3; a null pressure skips this, so
                    // LabeledValue gets null.
                    return@let "${UnitFormatUtils.formatNumber(Math.round(it * 10) / 10.0)} hPA"
                },
            )
        }
    }
}
