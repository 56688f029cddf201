/*
 * Finds the airport closest to a location by scanning every entry in the airport repository and
 * reports it to the host, or reports a not-found message when the repository is empty.
 */
package app.map2

import android.location.Location
import app.airport.AirportRepository
import com.dorvenia.planefinder.R

class NearestAirportHandler(private val host: NearestAirportHost) : (Location) -> Unit {
    override fun invoke(location: Location) {
        val target = AirportRepository.airportsByCode.values
            .minByOrNull { airport -> airport.distanceTo(location) }
        if (target != null) {
            host.onFound(target, null)
        } else {
            host.onNotFound(R.string.no_nearby_airport)
        }
    }
}
