/*
 * Adds the operator, time zone difference and flight duration rows for a flight to the enclosing
 * column.
 */
package app.myflights

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.utils.UnitFormatUtils
import airlines.Airline
import app.ui2.settingRow

@Composable
fun ColumnScope.OperatorInfoSection(
    operator: Airline?,
    flight: MFFlight,
    timezoneDifference: Int,
    flightDuration: String?
) {
    // Without a resolved airline, the row shows the flight's raw carrier code and no secondary
    // code.
    settingRow(
        text = stringResource(R.string.operator),
        subtext = operator?.name ?: flight.carrier,
        secondarySubtext = operator?.code
    )

    // A zero difference omits the row entirely.
    if (timezoneDifference != 0) {
        // Only positive values get an explicit "+", so 3 is shown as "+3h".
        val timezonePrefix = if (timezoneDifference > 0) "+" else ""
        settingRow(
            text = stringResource(R.string.timezone_difference),
            subtext = timezonePrefix + UnitFormatUtils.plainNumberFormat.format(timezoneDifference) + "h"
        )
    }

    // An unknown duration shows the "--" placeholder.
    settingRow(
        text = stringResource(R.string.flight_duration),
        subtext = flightDuration ?: "--"
    )
}
