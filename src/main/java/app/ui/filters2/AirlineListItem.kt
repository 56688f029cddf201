/*
 * Renders the airline at a list index as a selectable section; the entry must be a
 * MetadataSearchResult wrapping an Airline, and its first code drives the logo, the selection
 * check and toggling.
 */
package app.ui.filters2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import airlines.Airline
import app.ui2.MetadataSearchResult
import app.ui2.TextSections
import app.ui2.AirlineLogo

class AirlineListItem(
    private val airlines: List<Any>,
    private val isSelected: (String?) -> Boolean,
    private val onToggle: (String?, Any) -> Unit
) {
    @Composable
    operator fun invoke(
        items: LazyItemScope,
        index: Int
    ) {
        val relevantObject = (airlines[index] as MetadataSearchResult).relevantObject
        val airline = relevantObject as Airline
        val codes = arrayOf(airline.icao, airline.iata)
        val list = listOfNotNull(*codes)
        // ICAO wins over IATA: codes "ABC" and "AB" give s "ABC" and subtitle "ABC • AB"; with
        // both null, s is null and the subtitle is empty.
        val s = list.firstOrNull()
        val title = airline.name ?: stringResource(R.string.unknown)
        val subtitle = list.joinToString(separator = " \u2022 ")
        val selected = isSelected(s)
        return TextSections.TitledListSection(
            title = title,
            subtitle = subtitle,
            content = { AirlineLogo(s) },
            isSelected = selected,
            onSelect = { onToggle(s, it) }
        )
    }
}
