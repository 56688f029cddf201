/*
 * Fills a column with rows describing one airport: its name with the ICAO tag, its city and
 * country, and its time zone, followed by a centered card that receives the click callback.
 */
package app.lansavik

import app.airport.Airport
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.UnitFormatUtils
import com.dorvenia.planefinder.utils.getZoneOffset
import java.time.Instant
import app.ui3.settingRow

@Composable
fun ColumnScope.AirportInfoSection(
    airportInfo: Airport,
    onAirportClick: (Airport) -> Unit,
) {
    settingRow(
        title = stringResource(R.string.airport),
        subtitle = airportInfo.name,
        tag = airportInfo.icao,
    )

    settingRow(
        title = stringResource(R.string.location),
        subtitle = "${airportInfo.city}, ${airportInfo.country}",
    )

    // utc offset
    val now = Instant.now()
    // The offset is taken at the current instant and divided by 3600.0 so that half-hour zones
    // stay fractional; for example, 19800 seconds gives 5.5.
    val hours = getZoneOffset(airportInfo.zoneId, now).totalSeconds.div(3600.0)
    // Only zero or positive hours get an explicit "+", so 5.5 becomes "UTC+" followed by the
    // formatted 5.5.
    val parenContent = "UTC${if (hours >= 0) "+" else ""}${UnitFormatUtils.formatNumber(hours)}"

    settingRow(
        title = stringResource(R.string.timezone),
        subtitle = "${airportInfo.timeZone.displayName} • $parenContent",
    )

    ReceiverLocationCard(airport = airportInfo, onAirportClick = onAirportClick, modifier = Modifier
        .align(Alignment.CenterHorizontally)
        .padding(top = 4.dp))
}
