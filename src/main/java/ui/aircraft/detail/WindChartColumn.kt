/*
 * Draws the wind block into the caller's Column: a gradient gauge placed by wind speed, then a
 * centered column with the formatted speed and direction. It has the same structure as the air
 * temperature column but uses its own color stops, range and formatters. The isDark flag picks the
 * shade set, and the scope argument is not used.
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
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils
import app.ui2.ScopedContentLambda
import ui.aircraft.detail.AircraftDetailComponents.LabeledValue
import ui.aircraft.detail.GaugeScale

/**
 * All inputs are fixed at construction; direction is the only nullable one.
 */
class WindChartColumn(
    @JvmField val speed: Double,
    @JvmField val isDark: Boolean,
    @JvmField val unit: SpeedUnit,
    @JvmField val direction: Double?,
) : ScopedContentLambda<ColumnScope> {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Gradient stops of the speed scale, one shade set for each theme
        val colors =
            run {
                val dark0 = 4290310095L
                val light0 = 4292933609L
                val dark20 = 4285517719L
                val light20 = 4289058471L
                val dark40 = 4281648985L
                val light40 = 4284922730L
                val dark60 = 4280584765L
                val light60 = 4281896508L
                val dark80 = 4278991916L
                val light80 = 4279983648L
                // Each stop takes its dark or light constant by isDark, and the list order runs
                // from the slow end of the gauge to the fast end of the left-to-right gradient.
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
        // The gauge range stays 0..160 whatever the speed unit is, while each scale label goes
        // through formatSpeed in that unit; a null from the formatter becomes an empty label.
        GaugeScale(
            value = speed.toFloat(),
            range = 0..160,
            brush = Brush.horizontalGradient(colors),
            labelValueFor = { value ->
                UnitFormatUtils.formatSpeed(value.toDouble(), unit).orEmpty()
            },
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LabeledValue(
                label = stringResource(R.string.wind_speed),
                value = UnitFormatUtils.formatSpeed(speed, unit),
            )
            // The direction is passed to formatHeading as it is, even when null, so how a missing
            // direction is shown depends on that formatter.
            LabeledValue(
                label = stringResource(R.string.wind_direction),
                value = UnitFormatUtils.formatHeading(direction),
            )
        }
    }
}
