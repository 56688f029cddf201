/*
 * Callable suspend function that asks the view model to fetch details for the stored hex, with
 * null as the second argument; the scope is not used.
 */
package ui.aircraft.detail

import app.aircraft.ui.AircraftViewModel
import kotlinx.coroutines.CoroutineScope

class AircraftOverviewTask(
    @JvmField val selectedAircraft: AircraftViewModel,
    @JvmField val hex: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        selectedAircraft.fetchDetails(this.hex, null)
    }
}
