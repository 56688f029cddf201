package app.aircraft

import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload

internal class PayloadListReceiver : (List<AircraftPollPayload>) -> Unit {
    override fun invoke(p1: List<AircraftPollPayload>) {
        // The aircraft take the snapshot's positions in the turn the clock set its interpolation fraction: left to
        // the poll loop, frames drew them meanwhile at the old positions with the new fraction (the old window's start).
        AircraftManager.applyPayloads(p1, true)
        // Stored before the tick so the new list is already in place.
        AircraftManager.pendingPayloads = p1
        AircraftManager.emitPollTick()
    }
}
