package timeline

import com.dorvenia.planefinder.api.models.AircraftFlight

/** Orders a timeline newest first, by actual departure, else scheduled departure, else first seen. */
class ShowContinuation : Comparator<AircraftFlight> {
    override fun compare(a: AircraftFlight, b: AircraftFlight): Int = departure(b).compareTo(departure(a))

    private fun departure(flight: AircraftFlight): Long = flight.depTs ?: flight.depSchdTs ?: flight.firstSeenTs ?: 0L
}
