/*
 * Renders the airport header from one AirportPayload: a weather icon, a ticking local-time label,
 * the airport's first name, and its city and country. AirportSummary builds the column and hands
 * the payload to LocalTimeLabel. LocalTimeLabel formats the time once when it is composed, then
 * re-formats it every second through formatLocalTime while it stays on screen.
 */
package airport.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.utils.UnitFormatUtils
import kotlinx.coroutines.delay
import app.theme.appColors
import app.theme.emphasized
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale

@Composable
fun LocalTimeLabel(
    data: AirportPayload,
    modifier: Modifier = Modifier,
    style: TextStyle,
    color: Color
) {
    // Keyed on data so a new payload resets the text at once; the first value is computed here so
    // the label has text before the first tick.
    var time by remember(data) { mutableStateOf(formatLocalTime(data)) }
    // Only this suffix falls back to the literal UTC; the time itself still comes from the
    // payload's zoneOffset.
    val timezone = data.overview.timezoneData?.abbreviation ?: "UTC"

    // Uppercased with Locale.ROOT so the result does not depend on the device language.
    Text(
        text = "$time $timezone".uppercase(Locale.ROOT),
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style
    )

    // Keeps the displayed local time current
    LaunchedEffect(data) {
        // Runs until the label leaves composition. Keyed on the payload, so the loop restarts
        // only when a new payload is passed in.
        while (true) {
            delay(1_000)
            time = formatLocalTime(data)
        }
    }
}

fun formatLocalTime(payload: AirportPayload): String {
    // Time and date both use this single clock reading, so they come from the same second.
    val epochSeconds = Instant.now().epochSecond
    val offset: ZoneOffset = payload.overview.zoneOffset
    // The clock time uses the fixed zoneOffset while the date uses timeZone, two different zone
    // fields of the overview.
    val time = UnitFormatUtils.formatTime(epochSeconds, offset)
    val day = UnitFormatUtils.formatDate(epochSeconds, payload.overview.timeZone)
    return "$time \u2022 $day"
}

@Composable
fun AirportSummary(payload: AirportPayload, modifier: Modifier) {
    val weather = payload.latestWeatherReport
    val airport = payload.airport
    // Takes the first entry of airport.names, or the unknown string when airport is null or the
    // list is empty.
    val city = (airport?.names ?: emptyList()).getOrNull(0) ?: stringResource(R.string.unknown)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Falls back to the clear-day drawable when there is no latest weather report.
        Icon(
            painter = painterResource(weather?.iconRes ?: R.drawable.weather_clear_day),
            contentDescription = weather?.description,
            tint = Color.Unspecified
        )
        LocalTimeLabel(
            payload,
            style = MaterialTheme.typography.labelLarge,
            color = appColors().secondaryText
        )
        Text(
            text = city,
            color = appColors().primaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium.emphasized()
        )
        // The unknown string appears only when airport itself is null.
        val info = airport?.let { "${it.city}, ${it.country}" } ?: stringResource(R.string.unknown)
        Text(
            text = info,
            color = appColors().primaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
