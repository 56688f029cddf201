package app.aircraft.ui

import app.aircraft.AircraftRepository
import kotlinx.coroutines.CoroutineScope

/** Loads the given airline's fleet of the given type and publishes it to the view model. */
class FetchFleetAction(
    private val viewModel: AircraftViewModel,
    private val airlineCode: String,
    private val fleetType: String
) : suspend (CoroutineScope) -> Unit {
    /** fleet takes the fetch's result, an error result included (the repository doesn't throw). */
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.fleet.value = AircraftRepository.fetchFleet(airlineCode, fleetType)
    }
}
