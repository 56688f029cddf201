/*
 * Builds a row-scoped composable lambda that shows two data cells: the selected altitude in the
 * chosen unit, and the vertical rate, converted and suffixed by unit. Both cells use the
 * highlighted flag as their locked state and share one click handler.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils

fun AltitudeRateCell(
    aircraft: AircraftPayload,
    altUnit: AltitudeUnit,
    highlighted: Boolean,
    onClick: () -> Unit
): @Composable RowScope.() -> Unit = {
    DataCell(
        label = stringResource(R.string.selected_alt),
        subtitle = UnitFormatUtils.formatAltitude(aircraft.telemetry?.selectedAltitude, altUnit, true),
        locked = highlighted,
        onClick = onClick
    )
    DataCell(
        label = stringResource(R.string.vert_rate),
        subtitle = aircraft.telemetry?.vertRate?.let {
            // Feet per minute to metres per minute
            val vRate = when (altUnit) {
                // Example: a rate of 1000 in metres mode gives 1000 × 0.3048 = 304.8, and the
                // integer formatter then renders it.
                AltitudeUnit.METERS -> it.toDouble() * 0.3048
                else -> it.toDouble()
            }
            // If telemetry or vertRate is null, the let block is skipped and the cell gets a null
            // subtitle.
            val formatted = UnitFormatUtils.plainIntegerFormat.format(vRate)
            val rateSuffix = when (altUnit) {
                AltitudeUnit.METERS -> "mpm"
                else -> "fpm"
            }
            "$formatted $rateSuffix"
        },
        locked = highlighted,
        onClick = onClick
    )
}
