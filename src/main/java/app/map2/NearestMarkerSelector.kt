/*
 * On each aircraft update, it picks the flagged marker nearest to the given location. It passes
 * that marker to onNearest with the value 10, or reports no_nearby_aircraft through onError.
 */
package app.map2

import android.location.Location
import app.aircraft.AircraftManager
import app.aircraft.AircraftRegistry
import com.dorvenia.planefinder.R

public class NearestMarkerSelector constructor(
    private val callbacks: NearestMarkerCallbacks,
    private val location: Location,
) : Function1<AircraftManager.AircraftUpdate<*>, Unit> {
    public override fun invoke(signal: AircraftManager.AircraftUpdate<*>) {
        // Markers whose aircraft has altitude or speed of zero or below are dropped. An empty
        // registry, or no qualifying marker, yields null.
        val candidate = AircraftRegistry.allMarkers().filter { it.flagged }.filter { marker ->
            val aircraft = marker.aircraft
            aircraft.altitude > 0 && aircraft.speed > 0
        }.minByOrNull { it.distanceTo(location) }
        if (candidate != null) {
            callbacks.onNearest(candidate, 10.0F)
        } else {
            callbacks.onError(R.string.no_nearby_aircraft)
        }
    }
}
