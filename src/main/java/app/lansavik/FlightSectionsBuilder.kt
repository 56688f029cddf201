/*
 * Turns grouped timeline flights into lazy-list content: for each group it emits a header item and
 * then one item per flight, handing each flight item its group's index and list.
 */
package app.lansavik

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.api.models.AircraftFlight
import timeline.TimelineOptions
import timeline.TimelineViewModel

/**
 * Because it is a function of LazyListScope, an instance can be passed wherever lazy-list content
 * is expected.
 */
class FlightSectionsBuilder(
    val flightData: TimelineViewModel.Timeline,
    val showAll: Boolean,
    val headerContent: TimelineOptions,
    val itemContent: @Composable (AircraftFlight) -> Unit,
    val dayStates: @Composable (AircraftFlight) -> Unit,
    val onItemClick: (Int) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // groupIndex follows the map's iteration order, and only the header items carry a
        // contentType.
        flightData.flights.entries.forEachIndexed { groupIndex, (header, data) ->
            scope.item(contentType = "header") { flightGroupHeader(header) }
            scope.items(data) { flight ->
                flightListItem(
                    flight,
                    data,
                    showAll,
                    headerContent,
                    itemContent,
                    dayStates,
                    onItemClick,
                    groupIndex,
                    flightData,
                )
            }
        }
    }
}
