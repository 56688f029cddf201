package aircraft

import app.aircraft.AircraftRegistry
import app.aircraft.AircraftRegistry.AircraftLookupType
import app.map5.AircraftMarker

/** Finds the aircraft a deep link names: its marker on the map, or else the server's answer for it. */
object AircraftSearch {
    enum class SearchType(val lookupType: AircraftLookupType) {
        Callsign(AircraftLookupType.Callsign),
        FlightNumber(AircraftLookupType.FlightNumber),
        Adshex(AircraftLookupType.Adshex)
    }

    /** Null when neither the map nor the server knows the aircraft. */
    suspend fun findMarker(value: String, type: SearchType): AircraftMarker? =
        AircraftRegistry.findMarker(value, type.lookupType) ?: AircraftRegistry.lookup(value, type.lookupType)
}
