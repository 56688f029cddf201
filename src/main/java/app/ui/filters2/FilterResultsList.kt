package app.ui.filters2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.filters.ui.FilterState
import app.ui2.MetadataSearchResult
import filter.matcher.DestinationType

/**
 * Airports and countries of the airport rule as check rows ([AirportItemContent2]): a row is
 * checked while [isChecked] holds its identifier, an airport is greyed out while [isCountryHeld]
 * holds its whole country, and a tap hands the row's type, result and new check state to
 * [onCheckedChange].
 */
@Composable
fun FilterResultsList(
    results: List<MetadataSearchResult>,
    isCountryHeld: (String) -> Boolean,
    isChecked: (String) -> Boolean,
    onCheckedChange: (DestinationType, MetadataSearchResult, Boolean) -> Unit,
    contentPadding: PaddingValues,
) {
    val row = remember(results, isCountryHeld, isChecked, onCheckedChange) {
        AirportItemContent2(results, isCountryHeld, isChecked) { checked, type, item -> onCheckedChange(type, item, checked) }
    }
    LazyColumn(contentPadding = contentPadding) {
        items(results.size) { index -> row(this, index) }
    }
}

/**
 * The rows of an airport rule's country page: the whole country ([mainItem]) first, then its
 * airports ([subitems]), each toggled in the airport rule of [state].
 */
@Composable
fun FilterSectionContent(mainItem: MetadataSearchResult, subitems: List<MetadataSearchResult>?, state: FilterState) {
    val results = remember(mainItem, subitems) { listOf(mainItem) + subitems.orEmpty() }
    FilterResultsList(
        results = results,
        isCountryHeld = remember(state) { { code -> state.holdsCountry(code) } },
        isChecked = remember(state) { { identifier -> state.holdsDestination(identifier) } },
        onCheckedChange = remember(state) {
            { type, item, checked -> DestinationToggleHandler(state)(type, item.identifier, checked) }
        },
        contentPadding = PaddingValues(),
    )
}

/**
 * The aircraft type families and types of a manufacturer page as check rows
 * ([AircraftTypeItemContent]): a row is checked while [selectedCodeHandler] holds its pick, and a
 * tap hands the pick, its identifier and the new check state to [toggleCodeStateHandler].
 */
@Composable
fun FilterResultList(
    results: List<MetadataSearchResult>,
    selectedCodeHandler: (AircraftPick, String) -> Boolean,
    toggleCodeStateHandler: (AircraftPick, String, Boolean) -> Unit,
    contentPadding: PaddingValues,
) {
    val row = remember(results, selectedCodeHandler, toggleCodeStateHandler) {
        AircraftTypeItemContent(results, selectedCodeHandler) { pick, item, checked ->
            toggleCodeStateHandler(pick, item.identifier, checked)
        }
    }
    LazyColumn(contentPadding = contentPadding) {
        items(results.size) { index -> row(this, index) }
    }
}
