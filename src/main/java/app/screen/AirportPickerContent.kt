/*
 * Shows the selected airport's local time and name in a weighted text column, plus a takeoff
 * button that passes that airport to onAirportClick. With no airport, only the select-airport
 * prompt appears and no button is drawn. The time comes from instantSeconds, converted to an
 * Instant and formatted in the airport's zone.
 */
package app.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlightTakeoff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.airport.Airport
import app.ui.filters2.AirportSelectLambda
import app.theme.extendedColors
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.formatWithOffset
import java.time.Instant

@Composable
fun AirportPickerContent(
    visible: Boolean,
    displayedAirport: Airport?,
    onAirportClick: (Airport) -> Unit,
    instantSeconds: Long,
) {
    // When not visible nothing is emitted, so the row takes no space at all.
    if (visible) {
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .defaultMinSize(minHeight = 32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text column all remaining width, pushing the icon button to the
            // row's end.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // local time at the airport (shown if set)
                displayedAirport?.let { airport ->
                    val instant = Instant.ofEpochSecond(instantSeconds)
                    // instantSeconds is read as seconds since the epoch, so the shown time follows
                    // the caller's value rather than the device clock; it is formatted in the
                    // airport's zoneId.
                    Text(
                        text = airport.zoneId.formatWithOffset(
                            instant,
                        ),
                        color = extendedColors().secondaryText,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                // Falls back to the localized prompt when no airport is set.
                Text(
                    text = displayedAirport?.name ?: stringResource(R.string.select_airport),
                    color = extendedColors().primaryText,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            // The click lambda is remembered per callback and airport, so the button gets the same
            // object across recompositions and a new one only when either changes.
            displayedAirport?.let { airport ->
                val onClick = remember(onAirportClick, airport) { AirportSelectLambda(onAirportClick, airport) }
                IconButton(
                    onClick = onClick,
                ) {
                    Icon(
                        imageVector = Icons.Default.FlightTakeoff,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
