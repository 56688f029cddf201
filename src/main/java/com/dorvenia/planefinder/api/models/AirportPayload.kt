/*
 * Holds an airport's parsed data: an overview, optional daylight times, departure and arrival
 * statistics, and weather reports keyed by number. The airport property is kept out of both the
 * JSON and the parcel, so after parsing or unparceling it stays null until one of the initialize
 * overloads sets it.
 */
package com.dorvenia.planefinder.api.models

import android.os.Parcelable
import app.airport.Airport
import app.airport.AirportRepository
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AirportPayload(
    val overview: Overview,
    @Json(name = "daylight_times") val daylightTimes: List<DaylightTime>?,
    @Json(name = "departure_stats") val departureStats: Statistics?,
    @Json(name = "arrival_stats") val arrivalStats: Statistics?,
    val weather: Map<Long, Weather?>?,
) : Parcelable {
    @IgnoredOnParcel
    @Transient
    var airport: Airport? = null

    fun initialize(airport: Airport) {
        this.airport = airport
    }

    fun initialize() {
        // Looks up the overview's iata code in AirportRepository and leaves airport null when
        // nothing matches.
        this.airport = AirportRepository.findAirport(overview.iata)?.airport
    }

    /**
     * Example: with keys 100 and 200, the report at 200 is returned if it has raw reports, else
     * the one at 100; null if neither has any or weather is null.
     */
    fun getLatestWeatherReport(): Weather? {
        // Newest key first; the first report that has entries wins.
        weather?.keys?.sortedDescending()?.forEach {
            val weatherReport = weather[it]
            if (weatherReport?.rawReports?.isNotEmpty() == true) return weatherReport
        }
        return null
    }

    companion object
}
