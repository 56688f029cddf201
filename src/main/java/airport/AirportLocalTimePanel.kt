/*
 * Shows an airport's current local time and its "city, country" location, centered in a padded
 * full-width column. The time lives in remembered state and is refreshed once a second by a
 * LaunchedEffect keyed on the time zone. A change of zone cancels that loop and starts a new one.
 * A null airport gives a null zone to the formatter and the "unknown" string for the location.
 */
package airport

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.TimeUtils
import com.dorvenia.planefinder.utils.UnitFormatUtils
import kotlinx.coroutines.delay
import app.airport.Airport
import app.theme.extendedColorScheme

@Composable
fun AirportLocalTimePanel(airport: Airport?, modifier: Modifier) {
    // remember has no key, so this initial value is not recomputed when the airport changes; the
    // effect's first pass overwrites it at once.
    var currentTime by remember {
        mutableStateOf(UnitFormatUtils.formatTimeInZone(TimeUtils.now(), airport?.timeZone))
    }

    // Refreshes the displayed local time once a second
    LaunchedEffect(airport?.timeZone) {
        // Runs until the effect leaves composition or its key changes; cancellation takes effect
        // at the delay.
        while (true) {
            currentTime = UnitFormatUtils.formatTimeInZone(TimeUtils.now(), airport?.timeZone)
            delay(1000L)
        }
    }

    val localTime = "$currentTime ${stringResource(R.string.local_time)}"
    val location = airport?.let { "${it.city}, ${it.country}" }
        ?: stringResource(R.string.unknown)

    // The caller's modifier is chained after the background and padding, so it applies inside the
    // padded area and cannot remove them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(extendedColorScheme().background)
            .padding(16.dp)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = localTime,
            color = extendedColorScheme().primaryText,
            style = MaterialTheme.typography.labelLarge,
        )
        Text(
            text = location,
            color = extendedColorScheme().secondaryText,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
