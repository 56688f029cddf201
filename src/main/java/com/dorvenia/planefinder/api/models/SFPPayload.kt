/*
 * Holds optional aircraft, flight, status, photo and path data parsed from JSON. Arrival and
 * departure airports are looked up from the status airport codes when the payload is built.
 * bindAircraft attaches airports to an Aircraft and turns the raw path into flightPath points, and
 * toHistoricFlight copies selected fields into a HistoricFlight.
 */
package com.dorvenia.planefinder.api.models

import app.aircraft.Aircraft
import app.airport.AirportRepository
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.lang.ref.WeakReference

@JsonClass(generateAdapter = true)
data class SFPPayload(
    @Json(name = "aircraftInformation") val aircraftInfo: AircraftInfo?,
    @Json(name = "flightInformation") val flightInfo: FlightInfo?,
    @Json(name = "statusInformation") val statusInfo: StatusInfo?,
    val photos: List<Photo>?,
    val path: List<List<Double>>?
) {
  /**
   * Stays null until bindAircraft runs; it is marked Transient so it is not part of the serialized
   * form.
   */
  @Transient var flightPath: List<FlightPathPoint>? = null
    private set

  val arrivalAirport = findAirport(statusInfo?.arrivalApt)

  val departureAirport = findAirport(statusInfo?.departureApt)

  /**
   * Missing aircraft info gives an empty adsb string; dest, origin, ts and alt are always set to
   * null or zero.
   */
  fun toHistoricFlight(playbackId: String) =
      HistoricFlight(
          uid = playbackId,
          adsb = aircraftInfo?.adshex ?: "",
          reg = aircraftInfo?.reg,
          callSign = flightInfo?.callsign,
          fNum = flightInfo?.flightNumber,
          dest = null,
          origin = null,
          iCAO = aircraftInfo?.airlineICAO,
          acType = aircraftInfo?.typeCode,
          acShortType = aircraftInfo?.aircraftShortType,
          acOperator = aircraftInfo?.aircraftOperator,
          depApt = statusInfo?.departureApt,
          arrApt = statusInfo?.arrivalApt,
          ts = 0,
          alt = 0
      )

  companion object {
    /** Mutate the aircraft to include the metadata for this flight. */
    fun bindAircraft(
        sfpPayload: SFPPayload,
        aircraft: Aircraft
    ) {
      // Each reference wraps null when the code is null or the repository finds no airport.
      aircraft.destinationRef = WeakReference(findAirport(sfpPayload.statusInfo?.arrivalApt))
      aircraft.originRef = WeakReference(findAirport(sfpPayload.statusInfo?.departureApt))
      aircraft.diversionRef = WeakReference(findAirport(sfpPayload.statusInfo?.diversionApt))
      // Each path entry holds latitude and longitude, then up to five optional values.
      sfpPayload.flightPath = sfpPayload.path?.map {
        // For example, [51.5, -0.1, 3.9] gives LatLng(51.5, -0.1), then 3 and four zeros, since
        // toLong truncates; an entry with fewer than two values throws.
        FlightPathPoint(
            LatLng(it[0], it[1]),
            (it.getOrNull(2) ?: 0.0).toLong(),
            (it.getOrNull(3) ?: 0.0).toLong(),
            (it.getOrNull(4) ?: 0.0).toLong(),
            (it.getOrNull(5) ?: 0.0).toLong(),
            (it.getOrNull(6) ?: 0.0).toLong())
      }
    }

    private fun findAirport(iATA: String?) =
        iATA?.let { AirportRepository.apiV2.findAirport(iATA)?.airport }
  }
}
