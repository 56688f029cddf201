/*
 * Resolves a search code to an aircraft, falling back to an airport, and selects its marker;
 * unknown codes and targets flagged small are ignored.
 */
package app.map2

import app.aircraft.AircraftRegistry
import app.airport.AirportRepository
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.map.selectMarker

class SearchResultHandler(private val fragment: MapFragment) : (String) -> Unit {
    override fun invoke(code: String) {
        val viewModel = fragment.mapViewModel
        val target = code?.let {
            AircraftRegistry.findAircraft(it) ?: AirportRepository.findAirport(it)
        }

        if (target != null && !target.small) {
            viewModel.selectMarker(target)
        }
    }
}
