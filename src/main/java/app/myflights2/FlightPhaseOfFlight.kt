package app.myflights2

import com.dorvenia.planefinder.api.models.MFFlight

/** The phase [flight] is in now. */
fun FlightPhase.Companion.from(flight: MFFlight): FlightPhase = flight.computeFlightState()
