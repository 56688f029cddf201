/*
 * Packs one of three actions into a no-argument function, chosen by kind. The payload is cast to
 * the type that action needs, and a payload of another type throws ClassCastException. Kind 0
 * commits a pending route, kind 1 looks up an airport by id, and any other kind sets a pending
 * update count on the map view model.
 */
package app.ui.filters2

import app.filters.ui.FilterState
import app.airport.AirportRepository
import auth.BaseControlsManager
import com.dorvenia.planefinder.data.filters.models.FlightRoute

class FilterActionDispatcher(
    private val kind: Int,
    private val payload: Any
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val state = payload as FilterState
                if (state.canAddRoute()) {
                    // canAddRoute is relied on to mean both ends are set; if it allowed a null
                    // end, the !! would throw.
                    val routeTo = state.routeTo.value!!
                    val routeFrom = state.routeFrom.value!!
                    state.routes.add(FlightRoute(routeFrom, routeTo))
                    // Both ends are cleared after the route is added, so a repeat call adds
                    // nothing until new ends are chosen.
                    state.routeTo.value = null
                    state.routeFrom.value = null
                }
                return Unit
            }
            1 -> {
                val airportId = payload as String
                // The result is null when no airport matches the id.
                return AirportRepository.findAirport(airportId)?.airport
            }
            else -> {
                val fragment = payload as BaseControlsManager
                // The view model is touched only while the fragment is added.
                if (fragment.fragment.isAdded) {
                    val viewModel = fragment.mapViewModel
                    viewModel.pendingUpdateCount = 8
                }
                return Unit
            }
        }
    }
}
