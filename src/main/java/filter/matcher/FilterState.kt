package filter.matcher

import app.aircraft.Aircraft
import flightpath.FocusFilter

/**
 * The map's layer switches for gliders, ground stations, ground traffic and vehicles, as the
 * marker filter reads them: an aircraft of a switched-off layer does not match.
 */
class FilterState(
    val showGliders: Boolean,
    val showGroundStations: Boolean,
    val showGroundTraffic: Boolean,
    val showVehicles: Boolean,
) {
    /** True while any layer is switched off, i.e. this state hides some aircraft. */
    val hideEnabled: Boolean
        get() = !(showGliders && showGroundStations && showGroundTraffic && showVehicles)

    fun matches(aircraft: Aircraft): Boolean = when {
        // Categories as the marker icons read them: B1 glider, C1/C2 vehicle, C3 ground station.
        aircraft.category == "B1" || aircraft.aircraftClass.toLong() and FocusFilter.GLIDER.value != 0L -> showGliders
        aircraft.category == "C3" -> showGroundStations
        aircraft.category == "C1" || aircraft.category == "C2" -> showVehicles
        aircraft.aircraftClass.toLong() and FocusFilter.GROUND.value != 0L -> showGroundTraffic
        else -> true
    }
}
