/*
 * Shows a flight's number, its airline with the IATA tag, its service type and its seat count as
 * rows; a missing value displays "--".
 */
package app.lansavik

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.FlightInformation
import app.ui3.settingRow

@Composable
fun ColumnScope.FlightInfoSection(
    flightInfo: FlightInformation,
    enabled: Boolean,
    onClick: (Unit) -> Unit,
) {
    settingRow(
        title = stringResource(R.string.flight_number),
        subtitle = flightInfo.flightNumber.toString()
    )

    // The name and the tag both read through the same nullable airline, so a missing airline
    // blanks both together.
    settingRow(
        title = stringResource(R.string.airline),
        subtitle = flightInfo.airline?.airlineName ?: "--",
        tag = flightInfo.airline?.iataCode
    )

    // The last two rows accept taps only when enabled; otherwise a null onClick is passed. When
    // tapped, the callback is invoked with Unit.
    settingRow(
        title = stringResource(R.string.service_type),
        subtitle = flightInfo.serviceType ?: "--",
        enabled = enabled,
        onClick = if (enabled) { { onClick(Unit) } } else null,
    )

    settingRow(
        title = stringResource(R.string.seats),
        subtitle = flightInfo.seats?.toString() ?: "--",
        enabled = enabled,
        onClick = if (enabled) { { onClick(Unit) } } else null,
    )
}
