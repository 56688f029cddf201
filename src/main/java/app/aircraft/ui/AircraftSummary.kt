/*
 * Renders the summary card for one aircraft, with details, an optional route section and preview
 * stats stacked in a padded column inside AppSurface. Loading state and unit preferences come from
 * the shared AircraftViewModel as Compose state, so the card recomposes when any of them changes.
 * The expanded flag is passed to the details and route section and also decides whether their
 * remote content gets the placeholder modifier.
 */
package app.aircraft.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.aircraft.Aircraft
import app.aircraft.ui2.AircraftDetails
import app.aircraft.ui2.PreviewStats
import app.aircraft.ui2.RouteSection
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.data.settings.DistanceUnit
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

@Composable
fun AircraftSummary(
    data: AircraftPayload,
    aircraft: Aircraft?,
    expanded: Boolean
) {
    val viewModel: AircraftViewModel = AircraftViewModel.provide()

    val modifier = if (expanded) placeholderColor() else Modifier

    // loadingStatus is passed to AircraftDetails only.
    val loadingStatus by viewModel.loadingFlow.collectAsState()

    // remember keyed on the view model keeps one flow instance across recompositions, so
    // collectAsState does not restart collection each time.
    val altitudeUnit by remember(viewModel) { viewModel.altitudeUnitFlow() }.collectAsState()
    val speedUnit by remember(viewModel) { viewModel.distanceUnitFlow() }.collectAsState()
    // stateIn runs eagerly in viewModelScope and shows DistanceUnit.default() until the data store
    // emits. Because of remember, one StateFlow is made per view model instance.
    val distanceUnit by remember(viewModel) {
        viewModel.dataStore.distanceUnitFlow.stateIn(
            viewModel.viewModelScope, SharingStarted.Eagerly, DistanceUnit.default()
        )
    }.collectAsState()

    // False when aircraft is null, its route is null, or the route is empty or only whitespace.
    val hasRoute = aircraft?.route?.isNotBlank() == true

    AppSurface {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp).padding(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            AircraftDetails(
                data,
                aircraft,
                loadingStatus,
                expanded,
                modifier
            )
            if (hasRoute) {
                RouteSection(
                    data = data,
                    aircraft = aircraft,
                    complete = expanded,
                    distanceUnit = distanceUnit,
                    remoteContentModifier = modifier
                )
            }
            // The preview stats are shown even when aircraft is null.
            PreviewStats(aircraft, altitudeUnit, speedUnit)
        }
    }
}
