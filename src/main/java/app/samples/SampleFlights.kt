package app.samples

import com.dorvenia.planefinder.api.models.MFFlight

/**
 * One My Flights flight (BA149, London Heathrow to Los Angeles, 13-14 Feb 2024) at each stage the
 * notification previews show: awaiting departure, in flight, landed, at the gate, diverted and cancelled.
 */
object SampleFlights {
    private const val DEPARTURE = 1_707_857_400L // Tue 13 Feb 2024 20:50 GMT
    private const val ARRIVAL = 1_707_926_700L // Wed 14 Feb 2024 08:05 PST

    val awaitingDeparture = MFFlight(
        remoteId = 149L, depApt = "LHR", arrApt = "LAX", divertApt = null,
        depAptTimeZoneIdentifier = "Europe/London", arrAptTimeZoneIdentifier = "America/Los_Angeles",
        divertAptTimeZoneIdentifier = null, carrier = "BA", flightNumber = 149, reg = "G-XLEA", aircraftType = "A388",
        depSchdTs = DEPARTURE, depEstTs = DEPARTURE, depActTs = null, depAirborneTs = null, depTerminal = "5", depGate = "B36",
        arrSchdTs = ARRIVAL, arrEstTs = ARRIVAL, arrActTs = null, arrBaggageClaim = null, arrTerminal = "B", arrGate = null,
        arrTouchdownTs = null, arrDelayStatusCode = null, playbackId = null, lastUpdatedTs = DEPARTURE - 3_600L,
        debugShareUrl = null,
    )

    val inFlight = awaitingDeparture.copy(
        depActTs = DEPARTURE + 300L, depAirborneTs = DEPARTURE + 1_200L, arrEstTs = ARRIVAL - 360L, lastUpdatedTs = DEPARTURE + 1_200L,
    )

    val landed = inFlight.copy(arrTouchdownTs = ARRIVAL - 4_260L, lastUpdatedTs = ARRIVAL - 4_260L)

    val arrived = landed.copy(arrActTs = ARRIVAL - 3_960L, arrGate = "157", arrBaggageClaim = "4", lastUpdatedTs = ARRIVAL - 3_960L)

    val diverted = inFlight.copy(divertApt = "SFO", divertAptTimeZoneIdentifier = "America/Los_Angeles")

    val cancelled = awaitingDeparture.copy(arrDelayStatusCode = "CX", depEstTs = null, arrEstTs = null)
}
