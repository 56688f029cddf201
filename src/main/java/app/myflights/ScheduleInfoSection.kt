/*
 * Adds the departure rows for a flight to the enclosing column: scheduled time, date, airport,
 * terminal and gate. Missing terminal or gate values show a placeholder.
 */
package app.myflights

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.utils.UnitFormatUtils
import app.ui2.settingRow

@Composable
fun ColumnScope.ScheduleInfoSection(flight: MFFlight) {
    // The time is formatted in the departure time zone, with the zone shown.
    settingRow(
        text = stringResource(R.string.scheduled),
        subtext = UnitFormatUtils.formatTimeInZone(flight.depSchdTs, flight.depTimeZone, showZone = true, isTotalDistance = true)
    )
    // The date uses the departure zone offset.
    settingRow(
        text = stringResource(R.string.date),
        subtext = UnitFormatUtils.formatDateTime(flight.depSchdTs, flight.depZoneOffset, true)
    )
    // When the airport is not resolved, the raw departure airport code is shown and no secondary
    // code.
    settingRow(
        text = stringResource(R.string.airport),
        subtext = flight.departureAirport?.name ?: flight.depApt,
        secondarySubtext = flight.departureAirport?.code
    )

    // A null terminal or gate shows "--", the same placeholder the operator section uses.
    settingRow(
        text = stringResource(R.string.terminal),
        subtext = flight.depTerminal ?: "--"
    )
    settingRow(
        text = stringResource(R.string.gate),
        subtext = flight.depGate ?: "--"
    )
}
