/*
 * Shows a search sheet of one manufacturer's aircraft families and tracks whether the family and
 * type selections have changed. Snapshots of the current filter's families and codes are
 * remembered when the screen first composes. They are then compared with the live selections in
 * FilterState on every recomposition, which drives the apply controls.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.aircraft.AircraftRegistry2
import app.filters.ui.FilterState
import actions.NavControllerAction
import app.ui2.MetadataSearchResult
import components.SearchSheet
import com.dorvenia.planefinder.data.filters.models.FilterStringValue

/**
 * Filter screen for a specific aircraft manufacturer.
 */
@Composable
fun ManufacturerFilterScreen(
    state: FilterState,
    identifier: String,
    navHostController: NavHostController
    ) {
    // remember has no keys, so this baseline is captured once while the screen stays in
    // composition; a filter with no aircraft rule yields an empty list.
    val previousSelectedAircraftTypeFamilies: List<String> = remember { state.currentFilter().aircraftRule?.families?.let {
        it.toList()
    } ?: emptyList() }
    val selectedAircraftTypeIdsSnapshot: List<FilterStringValue> = remember { state.currentFilter().aircraftRule?.codes?.let {
        it.toList()
    } ?: emptyList() }
    val currentSelectedAircraftTypeFamilies = state.selectedTypeFamilies
    val currentSelectedAircraftTypeIds = state.selectedTypeIds

    // Lists are compared in order, so the same families in a different order count as a change.
    val hasFiltersChanged = previousSelectedAircraftTypeFamilies != currentSelectedAircraftTypeFamilies.toList() ||
            selectedAircraftTypeIdsSnapshot != currentSelectedAircraftTypeIds.toList()

    // An unknown identifier gives null info. The family list is then null, and the title falls
    // back to the identifier itself.
    val manufacturerInfo = AircraftRegistry2.manufacturers[identifier]
    val families = manufacturerInfo?.families?.map {
        // The family is picked by its slug, as the aircraft rule's matcher compares it.
        MetadataSearchResult(
            0,
            it,
            it.slug
        )
    }

    val manufacturerTitle = manufacturerInfo?.name ?: identifier
    // The action is built once per controller and passed as the sheet's onFilterChange.
    val backAction = remember(navHostController) {
        NavControllerAction(0, navHostController)
    }

    SearchSheet(
        searchHint = manufacturerTitle,
        onFilterChange = backAction,
        extrasStart = { ApplyFiltersContent(hasFiltersChanged, state, navHostController).Content(this) },
        resultsList = { FilterListContent2(families, state)(PaddingValues()) }
    )
}
