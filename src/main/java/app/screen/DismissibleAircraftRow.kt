/*
 * Shows one airport as a dismissible titled list section, with its name, IATA and ICAO codes,
 * airport content, and a given moment formatted with the airport's own zone offset.
 */
package app.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.airport.Airport
import app.ui2.TitledListSection
import com.dorvenia.planefinder.utils.formatWithOffset
import java.time.Instant

@Composable
private fun RowScope.DismissibleAircraftRow(
    item: Airport,
    epochSecond: Long,
    onDismiss: (Airport) -> Unit,
) {
    // The epoch second becomes an Instant so the airport's zoneId is applied at that moment;
    // dismissing passes the whole airport back to the caller.
    TitledListSection(
        toptext = item.name,
        subtexts = listOf(item.iata, item.icao),
        bottomText = formatWithOffset(item.zoneId, Instant.ofEpochSecond(epochSecond)),
        body = { AirportContent(airport = item) },
        showDivider = false,
        onDismiss = { onDismiss(item) },
    )
}
