package app.aircraft

import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload

internal class PayloadListReceiver : (List<AircraftPollPayload>) -> Unit {
    override fun invoke(p1: List<AircraftPollPayload>) {
        // Stored before the tick so the new list is already in place.
        AircraftManager.pendingPayloads = p1
        AircraftManager.emitPollTick()
    }
}
