package com.dorvenia.planefinder.api.models

import android.icu.util.TimeZone
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.airport.AirportRepository
import app.myflights2.MyFlightCandidate
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.UnitFormatUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * Every field is nullable, so a key missing from the JSON becomes null instead of failing the
 * parse.
 */
@JsonClass(generateAdapter = true)
data class AircraftFlight(
    @Json(name = "flight_key") val flightKey: String?,
    val adshex: String?,
    val reg: String?,
    val type: String?,
    val callsign: String?,
    @Json(name = "flight_number") val flightNumber: String?,
    @Json(name = "airline_code") val airlineCode: String?,
    @Json(name = "dep_apt") val depApt: String?,
    @Json(name = "arr_apt") val arrApt: String?,
    @Json(name = "last_seen_ts") val lastSeenTs: Long?,
    @Json(name = "first_seen_ts") val firstSeenTs: Long?,
    @Json(name = "dep_schd_ts") val depSchdTs: Long?,
    @Json(name = "arr_schd_ts") val arrSchdTs: Long?,
    @Json(name = "dep_ts") val depTs: Long?,
    @Json(name = "arr_ts") val arrTs: Long?,
    @Json(name = "dep_status") val depStatus: Int?,
    @Json(name = "arr_status") val arrStatus: Int?,
    @Json(name = "dep_offset") val depOffset: Long?,
    @Json(name = "arr_offset") val arrOffset: Long?,
    @Json(name = "is_live") val isLive: Boolean?,
    @Json(name = "is_notable") val isNotable: Boolean?,
) {
    fun hasNoFlightKey() = flightKey == null

    /**
     * Describes the route by the cities of both airports, falling back to the unknown-route text
     * when an airport is missing or can't be found.
     */
    @Composable
    fun describeRoute(): String {
        // A route exists only when both airport codes are present.
        val route = if (depApt != null && arrApt != null) "$depApt-$arrApt" else null
        val routeDescription = route?.let {
            val airportService = AirportRepository.apiV2
            val depInfo = AirportRepository.findAirport(depApt)?.airport
            val arrInfo = AirportRepository.findAirport(arrApt)?.airport

            if (depInfo == null || arrInfo == null) {
                stringResource(R.string.unknown_route)
            } else {
                "${depInfo.city} ${stringResource(R.string.search_to)} ${arrInfo.city}"
            }
        }

        return routeDescription ?: stringResource(R.string.unknown_route)
    }

    /**
     * Wraps the flight number and scheduled departure into a candidate, or null if either is missing.
     */
    fun getFlightId(): MyFlightCandidate? {
        val flightNumberNonNull = flightNumber
        // The candidate is keyed on the scheduled departure, not the actual one.
        val depTsNonNull = depSchdTs

        if (flightNumberNonNull != null && depTsNonNull != null) {
            return MyFlightCandidate(
                flightNumber = flightNumberNonNull,
                departureTime = depTsNonNull
            )
        }

        return null
    }

    /**
     * True when the flight isn't notable and departed (or was first seen) at least seven days ago.
     */
    fun isOlderThanWeek(): Boolean {
        // A flight not yet flown (neither timestamp set) counts by its scheduled departure.
        val timeStamp = depTs ?: firstSeenTs ?: depSchdTs ?: 0L

        // DAYS counts whole 24-hour periods, so 6 days 23 hours is still under a week.
        return isNotable != true &&
                Instant.ofEpochSecond(timeStamp).until(Instant.now(), ChronoUnit.DAYS) >= 7
    }

    enum class FlightStatus2 {
        Scheduled,
        Live,
        Landed
    }

    /**
     * Live when [isLive] is set, scheduled when there is no [flightKey], landed otherwise.
     */
    val status: FlightStatus2
        get() {
            // Live is checked first, so a live flight with no key never reads as Scheduled.
            if (isLive == true) return FlightStatus2.Live
            if (hasNoFlightKey()) return FlightStatus2.Scheduled
            return FlightStatus2.Landed
        }

    /**
     * Departure time, or the first-seen time when there is none; may be null.
     */
    val depOrFirstSeenTs: Long?
        get() = if (depTs == null) firstSeenTs else depTs

    /**
     * Arrival time, or the last-seen time when there is none; may be null.
     */
    val arrivalOrLastSeenTs: Long?
        get() = if (arrTs == null) lastSeenTs else arrTs

    val depTimeZone: TimeZone? get() = depOffset?.let { UnitFormatUtils.timeZoneForOffset(it) }
    val arrTimeZone: TimeZone? get() = arrOffset?.let { UnitFormatUtils.timeZoneForOffset(it) }

    val depDate: LocalDate
        get() {
            // With no departure or first-seen time a scheduled flight's day is that of its schedule.
            val timestamp = depTs ?: firstSeenTs ?: depSchdTs ?: 0L
            val offset = depOffset ?: 0L
            // Adding the offset before reading the time as UTC gives the calendar day at the
            // departure airport. For example, 82800 (23:00 UTC) plus 3600 is 86400, which is the
            // next day.
            return LocalDateTime.ofEpochSecond(timestamp + offset, 0, ZoneOffset.UTC).toLocalDate()
        }
}
