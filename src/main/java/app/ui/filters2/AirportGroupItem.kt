/*
 * Renders one country group of AirportRepository.airportsByCountry as a list section showing the
 * country, an airport count and an icon; tapping it navigates to that country's airports route.
 */
package app.ui.filters2

import androidx.navigation.NavHostController
import app.ui.filters2.Label as AirportGroupIcon
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.pluralStringResource
import com.dorvenia.planefinder.R
import app.airport.Airport
import app.airport.AirportRepository
import app.ui2.TextSections

class AirportGroupItem(
    private val handler: NavHostController
) {
    @Composable
    operator fun invoke(
        items: LazyItemScope,
        index: Int
    ) {
        // The index picks a key by the map's iteration order, so it must be below the map's size.
        val country = AirportRepository.airportsByCountry.keys.elementAt(index)
        val airports = AirportRepository.airportsByCountry[country]
        val count = airports?.size ?: 0
        val title = (airports?.firstOrNull() as Airport?)?.country ?: country
        val subtitle = count.toString() + " " + pluralStringResource(R.plurals.airports, count)
        // Keyed on handler and country, so the click lambda is rebuilt only when either of them
        // changes.
        val onClick = remember(handler, country) { { handler.navigate("airports/$country") } }
        return TextSections.TitledListSection(
            title = title,
            subtitle = subtitle,
            content = { AirportGroupIcon(country) },
            onClick = onClick
        )
    }
}
