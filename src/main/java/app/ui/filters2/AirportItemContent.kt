package app.ui.filters2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.pluralStringResource
import app.airport.AirportRepository
import filter.matcher.Direction
import app.ui2.TitledListSection
import com.dorvenia.planefinder.R

/**
 * Item content builder for airport country list.
 * Displays each country as a titled section with airport count.
 *
 * @property filterState Object handed to the click action of each country
 * @property category Direction handed to the click action of each country
 */
internal class AirportItemContent(
    private val filterState: g9.d1_2,
    private val category: Direction
) : @Composable LazyItemScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index follows the map's key iteration order. elementAt walks the keys up to the
        // index and throws if the index is not below the key count.
        val country = AirportRepository.airportsByCountry.keys.elementAt(index)
        val airports = AirportRepository.airportsByCountry[country]
        // Falls back to the key itself when the country has no list or an empty list.
        val countryName = airports?.firstOrNull()?.country ?: country
        val airportCount = airports?.size ?: 0

        TitledListSection(
            title = countryName,
            header = "$airportCount ${pluralStringResource(R.plurals.airports, airportCount)}",
            content = CountryLeadingContent(country),
            onClick = remember(filterState, category, country) {
                // Keying on country keeps a reused item slot from keeping the previous country's
                // click action.
                AirportItemSelect(filterState, category, country, 0)
            }
        )
    }
}
