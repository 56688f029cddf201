package app.ui.filters2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.aircraft.AircraftRegistry2
import app.filters.ui.FilterState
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
    // remember without keys keeps the first composition's filter, which acts as the baseline for
    // detecting edits.
    val previousSelectedAircraftTypeFamilies: List<FilterStringValue> = remember { state.currentFilter().aircraftRule?.typeFamilies?.let {
        no.e0_2.k0(
            it
        )
    } ?: emptyList() }
    val selectedAircraftTypeIdsSnapshot: List<String> = remember { state.currentFilter().aircraftRule?.typeIds?.let {
        no.e0_2.k0(
            it
        )
    } ?: emptyList() }
    val currentSelectedAircraftTypeFamilies = state.selectedTypeFamilies
    val currentSelectedAircraftTypeIds = state.selectedTypeIds

    // List equality is order-sensitive, so reordering the same selections also counts as a change.
    val hasFiltersChanged = previousSelectedAircraftTypeFamilies != currentSelectedAircraftTypeFamilies.toList() ||
            selectedAircraftTypeIdsSnapshot != currentSelectedAircraftTypeIds.toList()

    // An unknown identifier leaves families null, and the title falls back to the raw identifier.
    val manufacturerInfo = AircraftRegistry2.manufacturers[identifier]
    val families = manufacturerInfo?.typeFamilies?.map {
        MetadataSearchResult(
            kind = 0,
            value = it,
            title = it.name
        )
    }

    val manufacturerTitle = manufacturerInfo?.name ?: identifier
    val backAction = remember(navHostController) {
        ControlsManager(
            navController = navHostController,
            eventHandler = 0
        )
    }

    ActionButton(
        title = manufacturerTitle,
        onClick = backAction,
        getReminderState = { ApplyFiltersContent(hasFiltersChanged, state, navHostController) },
        content = { FilterListContent2(families, state) }
    )
}
