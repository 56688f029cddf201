/*
 * Models one flight's status as Moshi decodes it from JSON, with the three airports read from
 * IATA-named fields, and derives display values from it. Accessors that take an AirportDirection
 * pick either the departure or the arrival fields, so callers can treat both boards with one code
 * path. The airline, arrived, duration and both status descriptors are computed once at
 * construction. flightKey and statusTimeline are rebuilt on every read. The composable helpers
 * turn the derived status into theme colors and must run inside composition.
 */
package com.dorvenia.planefinder.api.models

import app.aircraft.FlightStatus2
import app.aircraft.FlightStatusDescriptor
import tracking.arrivalState
import tracking.phaseColors
import airlines.Airline
import airlines.AirlineRepository
import app.airport.Airport
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.utils.TimeUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime
import app.myflights2.FlightPhase
import app.myflights2.MyFlightCandidate
import app.theme.ExtendedTheme

/**
 * The best times are non-null, while estimated, actual and airborne/touchdown times may be missing
 * and are passed on as nulls.
 */
@JsonClass(generateAdapter = true)
data class FlightStatus(
    val id: String,
    val flightNumber: FlightNumberComponents,
    @Json(name = "departureAirportIATA")
    val departureAirport: Airport?,
    @Json(name = "arrivalAirportIATA")
    val arrivalAirport: Airport?,
    @Json(name = "diversionAirportIATA")
    val diversionAirport: Airport?,
    val registration: String?,
    val aircraftType: String?,
    val departureTimeBest: ZonedDateTime,
    val departureTimeScheduled: ZonedDateTime,
    val departureTimeEstimated: ZonedDateTime?,
    val departureTimeActual: ZonedDateTime?,
    val departureAirborneTimeActual: ZonedDateTime?,
    val departureTerminal: String?,
    val departureGate: String?,
    val departureDelayStatusCode: String?,
    val arrivalTimeBest: ZonedDateTime,
    val arrivalTimeScheduled: ZonedDateTime,
    val arrivalTimeEstimated: ZonedDateTime?,
    val arrivalTimeActual: ZonedDateTime?,
    val arrivalTouchdownTimeActual: ZonedDateTime?,
    val arrivalTerminal: String?,
    val arrivalGate: String?,
    val arrivalDelayStatusCode: String?,
    val arrivalBaggageClaim: String?,
    val lastUpdateTime: ZonedDateTime,
    val cancelled: Boolean,
    val liveAdshex: String?,
    val confidenceScore: Float,
) {
    /**
     * Groups one side's timestamps. Only best and scheduled are guaranteed to be present.
     */
    data class Times(
        val best: ZonedDateTime,
        val scheduled: ZonedDateTime,
        val estimated: ZonedDateTime?,
        val actual: ZonedDateTime?
    )

    /**
     * Looked up once from the carrier code, so it may be null when the repository has no match.
     */
    val airline: Airline? = AirlineRepository.findAirline(flightNumber.carrier)

    /**
     * True as soon as an actual arrival time exists, whatever the value of cancelled.
     */
    val arrived: Boolean = arrivalTimeActual != null

    /**
     * In seconds, from the best times. For example, departing at T and arriving at T+5400 gives
     * 5400. It is negative if the arrival best time comes before the departure best time.
     */
    val duration: Long = (arrivalTimeBest.toEpochSecond() - departureTimeBest.toEpochSecond())

    data class Locations(val terminal: String?, val gate: String?)

    /**
     * The when is exhaustive over AirportDirection, so adding a direction stops this and the two
     * accessors below from compiling until they handle it.
     */
    fun getLocations(direction: AirportDirection): Locations = when (direction) {
        AirportDirection.DEPARTURES -> Locations(departureTerminal, departureGate)
        AirportDirection.ARRIVALS -> Locations(arrivalTerminal, arrivalGate)
    }

    fun getTimes(direction: AirportDirection): Times = when (direction) {
        AirportDirection.DEPARTURES -> Times(
            best = departureTimeBest,
            scheduled = departureTimeScheduled,
            estimated = departureTimeEstimated,
            actual = departureTimeActual
        )
        AirportDirection.ARRIVALS -> Times(
            best = arrivalTimeBest,
            scheduled = arrivalTimeScheduled,
            estimated = arrivalTimeEstimated,
            actual = arrivalTimeActual,
        )
    }

    fun getAirport(direction: AirportDirection): Airport? = when (direction) {
        AirportDirection.DEPARTURES -> departureAirport
        AirportDirection.ARRIVALS -> arrivalAirport
    }

    /**
     * Built from epoch seconds at construction, so later reads never reflect a changed clock.
     */
    val arrivalStatus: FlightStatusDescriptor = FlightStatusDescriptor(
        arrivalTimeScheduled.toEpochSecond(),
        arrivalTimeActual?.toEpochSecond(),
        arrivalTimeEstimated?.toEpochSecond(),
        cancelled
    )

    val departureStatus: FlightStatusDescriptor = FlightStatusDescriptor(
        departureTimeScheduled.toEpochSecond(),
        departureTimeActual?.toEpochSecond(),
        departureTimeEstimated?.toEpochSecond(),
        cancelled
    )

    /**
     * Reads statusTimeline, which is recomputed on each call.
     */
    @Composable
    fun getArrivalProgress() = arrivalStatus.status.phaseColors(statusTimeline)

    /**
     * Cancelled takes precedence over any timing comparison.
     */
    fun getDelayStatus(direction: AirportDirection): FlightStatus2 {
        if (cancelled) {
            return FlightStatus2.Cancelled
        }
        val times = getTimes(direction)
        // ZonedDateTime ordering compares the instant first and then the local time and zone. A
        // best time five minutes after scheduled gives Late, and the same instant in the same zone
        // gives OnTime.
        return when {
            times.best > times.scheduled -> FlightStatus2.Late
            times.best < times.scheduled -> FlightStatus2.Early
            else -> FlightStatus2.OnTime
        }
    }

    @Composable
    fun getDelayColor(direction: AirportDirection) = when (getDelayStatus(direction)) {
        FlightStatus2.OnTime -> ExtendedTheme.colors.statusOnTime
        FlightStatus2.Early -> ExtendedTheme.colors.statusEarly
        FlightStatus2.Late -> ExtendedTheme.colors.statusLate
        FlightStatus2.Cancelled -> ExtendedTheme.colors.statusCancelled
    }

    /**
     * Keyed on the flight number text and the scheduled departure second, so the key stays stable
     * as estimated or actual times change.
     */
    val flightKey: MyFlightCandidate
        get() = MyFlightCandidate(flightNumber.toString(), departureTimeScheduled.toEpochSecond())

    /**
     * Airborne and touchdown times are passed before the gate times, and arrivalStatus is passed
     * as well.
     */
    val statusTimeline: FlightPhase
        get() = arrivalState(
            departureAirborneTimeActual?.toEpochSecond(),
            departureTimeActual?.toEpochSecond(),
            departureTimeBest.toEpochSecond(),
            arrivalTouchdownTimeActual?.toEpochSecond(),
            arrivalTimeActual?.toEpochSecond(),
            arrivalTimeBest.toEpochSecond(),
            arrivalStatus
        )

    // Only flights with a live transponder hex can be active
    fun isActiveAt(time: Long): Boolean {
        // The && short-circuits, so TimeUtils.isInFlight is never called for a flight without a
        // hex.
        return liveAdshex != null
                && TimeUtils.isInFlight(
            departureTimeEstimated?.toEpochSecond(),
            departureTimeActual?.toEpochSecond(),
            departureTimeScheduled.toEpochSecond(),
            arrivalTimeEstimated?.toEpochSecond(),
            arrivalTimeActual?.toEpochSecond(),
            arrivalTimeScheduled.toEpochSecond(),
            time
        )
    }

    companion object {
        /**
         * Captured once when the companion initializes, so the mock's relative times do not move
         * afterwards.
         */
        private val nowUtc = TimeUtils.nowUtcSeconds()
        private val dateAdapter = JsonV3Api.ZonedDateTimeAdapter()

        /**
         * departureTimeBest is 9000 seconds (30*30*10) before nowUtc and arrivalTimeBest is 5400
         * seconds (90*30*2) after it, so the mock's duration is 14400. The other times are fixed
         * epoch seconds.
         */
        val mock = FlightStatus(
            id = "75045669-1",
            flightNumber = FlightNumberComponents("BA", 654),
            departureAirport = Airport.BRISBANE,
            arrivalAirport = Airport.SYDNEY,
            diversionAirport = null,
            registration = null,
            aircraftType = "320",
            departureTimeBest = dateAdapter.fromJson(nowUtc - 30 * 30 * 10),
            departureTimeScheduled = dateAdapter.fromJson(1717313400),
            departureTimeEstimated = dateAdapter.fromJson(1717313400),
            departureTimeActual = dateAdapter.fromJson(1717313580),
            departureAirborneTimeActual = null,
            departureTerminal = "5",
            departureGate = "10E",
            departureDelayStatusCode = null,
            arrivalTimeBest = dateAdapter.fromJson(nowUtc + 90 * 30 * 2),
            arrivalTimeScheduled = dateAdapter.fromJson(1717325100),
            arrivalTimeEstimated = dateAdapter.fromJson(1717325580),
            arrivalTimeActual = dateAdapter.fromJson(1717325520),
            arrivalTouchdownTimeActual = null,
            arrivalTerminal = null,
            arrivalGate = null,
            arrivalDelayStatusCode = null,
            arrivalBaggageClaim = "7",
            lastUpdateTime = dateAdapter.fromJson(1717325664),
            cancelled = false,
            liveAdshex = "ABCD12",
            confidenceScore = 1.0f,
        )

        /**
         * Identical to mock except for its lower confidenceScore.
         */
        private val mockLowConfidence = mock.copy(confidenceScore = 0.5f)
    }
}
