/*
 * Renders one destination search result as a checkable row. An Airport becomes an IATA entry
 * showing its name and codes. Any other result becomes a Country entry whose subtitle counts
 * items.size minus one, so 6 results read as 5 airports. Checking calls back with the chosen type
 * and the result.
 */
package app.ui.filters2

import app.ui.filters2.Label as CountryFlag
import app.airport.Airport
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.ui2.ListComposables
import app.ui2.MetadataSearchResult
import com.dorvenia.planefinder.R
import filter.matcher.DestinationType

internal class AirportItemContent2(
    private val items: List<MetadataSearchResult>,
    private val isSelectable: (code: String) -> Boolean,
    private val isChecked: (identifier: String) -> Boolean,
    private val onCheckedChange: (Boolean, DestinationType, MetadataSearchResult) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        val relevantObject = item.relevantObject
        val identifier = item.identifier
        val destinationType = if (relevantObject is Airport) DestinationType.IATA else DestinationType.Country
        val title = if (relevantObject is Airport) relevantObject.name else stringResource(R.string.any_airport_fmt, identifier)
        // Empty codes are dropped, so an airport with only an ICAO code shows just that code, and
        // one with both codes shows them joined by a bullet.
        val subtitle = if (relevantObject is Airport) {
            listOfNotNull(
                relevantObject.iata.takeIf { it.isNotEmpty() },
                relevantObject.icao.takeIf { it.isNotEmpty() },
            ).joinToString(" • ")
        } else {
            "${items.size - 1} ${pluralStringResource(R.plurals.airports, items.size - 1)}"
        }
        // For an airport, the flag and the selectability check use its country code, not its IATA
        // code; for a country, they use the identifier itself.
        val code = if (relevantObject is Airport) relevantObject.countryCode else identifier
        // IATA entries for which isSelectable returns true are shown disabled.
        val enabled = when (destinationType) {
            DestinationType.IATA -> !isSelectable(code.orEmpty())
            else -> true
        }
        // The checked state is looked up by identifier alone, whatever the destination type.
        val checked = isChecked(identifier)

        ListComposables.TitledListSection(
            title = title,
            subtitle = subtitle,
            icon = { CountryFlag(code) },
            checked = checked,
            enabled = enabled,
            onCheckedChange = { onCheckedChange(it, destinationType, item) },
        )
    }
}
