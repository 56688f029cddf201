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
    // The time is shown in the departure time zone, with its UTC offset appended.
    settingRow(
        title = stringResource(R.string.scheduled),
        value = UnitFormatUtils.formatTime(flight.depSchdTs, flight.depTimeZone, includeUTCOffset = true)
    )
    // The date uses the departure zone offset rather than the time zone used for the time above.
    settingRow(
        title = stringResource(R.string.date),
        value = UnitFormatUtils.formatDateTime(flight.depSchdTs, flight.depZoneOffset, true)
    )
    // The raw departure airport value from the flight is shown when no airport record matched.
    settingRow(
        title = stringResource(R.string.airport),
        value = flight.departureAirport?.name ?: flight.depApt,
        extraText = flight.departureAirport?.code
    )

    settingRow(
        title = stringResource(R.string.terminal),
        value = flight.depTerminal ?: "--"
    )
    settingRow(
        title = stringResource(R.string.gate),
        value = flight.depGate ?: "--"
    )
}
