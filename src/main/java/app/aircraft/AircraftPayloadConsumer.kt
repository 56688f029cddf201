/*
 * Wraps an Aircraft as a one-argument function that forwards each AircraftPayload to its
 * updateHistoricRefs.
 */
package app.aircraft

import com.dorvenia.planefinder.api.models.AircraftPayload

class AircraftPayloadConsumer : Function1<AircraftPayload, Unit> {
    private val handler: Aircraft

    constructor(aircraft: Aircraft) : super() {
        handler = aircraft
    }

    override fun invoke(aircraftPayload: AircraftPayload) {
        handler.updateHistoricRefs(aircraftPayload)
    }


}
