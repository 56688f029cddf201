package app.aircraft.ui

import app.aircraft.AircraftRepository
import kotlinx.coroutines.CoroutineScope

/** Loads the fleet for the given airline and publishes it to the view model. */
class FetchFleetAction(
    private val viewModel: AircraftViewModel,
    private val airlineCode: String,
    private val fleetType: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * If the fetch throws, fleet keeps its previous value, because it is assigned only after the
     * call returns.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.fleet.value = AircraftRepository.fetchFleet(airlineCode, fleetType)
    }
}
