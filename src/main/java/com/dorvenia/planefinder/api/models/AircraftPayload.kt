/*
 * Combines one aircraft's record, telemetry, flight, status, airports and photo as read from JSON,
 * and derives display values from them. Values like registration, airline and totalDistance are
 * computed once at construction, preferring telemetry and falling back to status or the aircraft
 * record. flightProgress and the distance functions combine the stored airports with a live
 * Aircraft passed in by the caller.
 */
package com.dorvenia.planefinder.api.models

import airlines.Airline
import airlines.AirlineRepository
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.aircraft.Aircraft
import app.airport.Airport
import app.myflights2.MyFlightCandidate
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.TimeUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import geo.GeoUtils
import kotlin.math.max
import kotlin.math.min

/**
 * The airports are read from the keys ending in IATA; photoCount is the only non-nullable
 * property, so the JSON must supply it.
 */
@JsonClass(generateAdapter = true)
data class AircraftPayload(
    val aircraft: AircraftInformation?,
    val telemetry: Telemetry?,
    val flight: Flight?,
    val status: FlightStatus?,
    @Json(name = "departureAirportIATA")
    val departureAirport: Airport?,
    @Json(name = "arrivalAirportIATA")
    val arrivalAirport: Airport?,
    @Json(name = "diversionAirportIATA")
    val diversionAirport: Airport?,
    val photoCount: Int,
    val photo: Photo?,
) {
    val registration = telemetry?.reg ?: status?.registration

    val hasRoute = arrivalAirport != null && departureAirport != null

    /** The departure airport, as an aircraft keeps it for its route. */
    val origin: Airport? get() = departureAirport

    /** The arrival airport, as an aircraft keeps it for its route. */
    val destination: Airport? get() = arrivalAirport

    /** The route's other airports: the diversion airport, if any. */
    val otherAirports: List<Airport> get() = listOfNotNull(diversionAirport)

    /**
     * The airline found from the flight number's carrier wins; if there is no flight number or the
     * lookup gives null, telemetry's own airline is used.
     */
    val airline = telemetry?.flightNumber?.let { AirlineRepository.findAirline(it.carrier) }
        ?: telemetry?.airline

    val operator = aircraft?.operator

    /**
     * True only when both are known and unequal; a missing airline or operator always gives false.
     */
    val isOperated = airline != null && operator != null && airline != operator

    /**
     * Needs a flight number, from telemetry first and then status, plus a scheduled departure time
     * in epoch seconds; missing either gives null.
     */
    val myFlightCandidate = (telemetry?.flightNumber ?: status?.flightNumber)?.let { flightNumber ->
        status?.departureTimeScheduled?.let { departureTime ->
            MyFlightCandidate(flightNumber.toString(), departureTime.toEpochSecond())
        }
    }

    /**
     * Null unless both airports have coordinates, and fixed at construction, unlike the live
     * distances below.
     */
    val totalDistance =
        arrivalAirport?.latLng?.let { arrivalCoordinates ->
            departureAirport?.latLng?.let { departureCoordinates ->
                GeoUtils.distanceBetween(departureCoordinates, arrivalCoordinates)
            }
        }

    fun distanceFromDeparture(liveUpdate: Aircraft?): Double? =
        departureAirport?.latLng?.let { departureCoordinates ->
            liveUpdate?.position?.let { position ->
                GeoUtils.distanceBetween(position, departureCoordinates)
            }
        }

    fun distanceFromArrival(liveUpdate: Aircraft?): Double? =
        arrivalAirport?.latLng?.let { arrivalCoordinates ->
            liveUpdate?.position?.let { position ->
                GeoUtils.distanceBetween(position, arrivalCoordinates)
            }
        }

    // Without a historic flight, progress is estimated from the departure and arrival times;
    // otherwise it is the share of the route already flown
    fun flightProgress(liveUpdate: Aircraft?): Double? {
        val diverted = diversionAirport != null
        val historicFlight = liveUpdate?.hasHistoricFlight == true

        // A diversion without a historic flight always gives 0.0, before any time or distance
        // check.
        if (diverted && !historicFlight) {
            return 0.0
        }

        // Elapsed share of the time window, with min and max covering an arrival before departure.
        // Example: departure 1000, arrival 4600, now 2800 gives 1800 / 3600 = 0.5, and a time
        // before departure clamps to 0. Without a status, this block is skipped and the distance
        // branch runs.
        if (!historicFlight) {
            status?.let { status ->
                val arrivalTime = status.arrivalTimeBest.toEpochSecond()
                val departureTime = status.departureTimeBest.toEpochSecond()
                val now = TimeUtils.now()
                val min = min(departureTime, arrivalTime)
                val max = max(departureTime, arrivalTime)
                return ((now - min).toFloat() / (max - min)).coerceIn(0f, 1f).toDouble()
            }
        }

        // Distance from departure over route length; a missing position counts as 0. Example: 250
        // of 1000 gives 0.25, and beyond the total it clamps to 1. No totalDistance gives null.
        return totalDistance?.let { total ->
            ((distanceFromDeparture(liveUpdate) ?: 0.0) / total).coerceIn(0.0, 1.0)
        }
    }

    companion object {
        val mock = AircraftPayload(
            AircraftInformation.mock,
            Telemetry.mock,
            Flight.mock,
            FlightStatus.mock,
            FlightStatus.mock.departureAirport,
            FlightStatus.mock.arrivalAirport,
            FlightStatus.mock.diversionAirport,
            1,
            Photo.mock,
        )

        /**
         * Only the aircraft record changes; telemetry is untouched, so the payload-level airline
         * still comes from the telemetry mock.
         */
        val mockOperated = mock.copy(
            aircraft = mock.aircraft?.copy(
                airline = Airline.unknown,
                operatorName = Airline.other.icao,
                operator = Airline.other,
            ),
        )

        val mockUnidentified = mock.copy(
            aircraft = mock.aircraft?.copy(
                typeCode = null,
                airline = null,
            ),
            telemetry = mock.telemetry?.let { Telemetry.copyWithoutAirlineAndFlightNumber(it) },
        )

        /**
         * With every source null, derived values are null, hasRoute and isOperated are false, and
         * flightProgress(null) returns null.
         */
        val empty = AircraftPayload(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            0,
            null,
        )

        /**
         * Restricted aircraft show only the restricted label, hiding identifiers. Otherwise the
         * identifiers appear, or a single unknown label when there are none.
         */
        @Composable
        fun aircraftLabels(aircraft: Aircraft): List<String> = if (aircraft.isRestricted) {
            listOf(stringResource(R.string.restricted_aircraft))
        } else {
            aircraft.nonEmptyIdentifiers.ifEmpty {
                listOf(stringResource(R.string.unknown))
            }
        }
    }
}
