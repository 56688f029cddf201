/*
 * Renders one row of an airport search result list, where each result holds either an Airport or
 * something treated as a country. Item reads the result at the given index and derives the
 * destination type, title, subtitle and icon code from whether its relevant object is an Airport.
 * A click passes the type and the result to onSelect.
 */
package app.ui.filters2

import app.ui.filters2.Label as CountryFlag
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.airport.Airport
import filter.matcher.DestinationType
import app.ui2.MetadataSearchResult
import app.ui.components.TitledListSection
import com.dorvenia.planefinder.R

class AirportItemContent(
    val airports: List<MetadataSearchResult>,
    private val onSelect: (DestinationType, MetadataSearchResult) -> Unit,
) {
    @Composable
    fun Item(index: Int) {
        val item = airports[index]
        val isAirport: Boolean = item.relevantObject is Airport
        val destinationType =
            if (isAirport) DestinationType.IATA else DestinationType.Country
        val title =
            if (isAirport) (item.relevantObject as Airport).name else stringResource(
                R.string.any_airport_fmt, item.identifier
            )
        // Empty codes are dropped before joining, so IATA "LHR" with ICAO "EGLL" gives "LHR •
        // EGLL", and an empty ICAO gives just "LHR".
        val metadata: String = if (isAirport) {
            val airport: Airport = item.relevantObject as Airport
            listOfNotNull(
                airport.iata.takeIf { it.isNotEmpty() },
                airport.icao.takeIf { it.isNotEmpty() },
            )
                .joinToString(" • ")
        } else {
            // The count is the whole result list's size minus one, so five results read as 4 with
            // the plural for airports.
            val airportCount = airports.size.dec()
            "$airportCount ${pluralStringResource(R.plurals.airports, airportCount)}"
        }
        val destinationCode =
            if (isAirport) (item.relevantObject as Airport).countryCode else item.identifier
        TitledListSection(
            title = title,
            subtitle = metadata,
            icon = { CountryFlag(destinationCode) },
            onClick = { onSelect(destinationType, item) },
        )
    }
}
