/*
 * Models one scored search hit as a sealed class whose four subclasses each carry a differently
 * typed data. toResultItem turns a hit into a SearchResult, choosing the row per data kind and
 * resolving airports through AirportRepository. A shared empty Airport hit serves as the fallback.
 */
package com.dorvenia.planefinder.api.models

import app.airport.AirportRepository
import app.search2.SearchResult
import com.squareup.moshi.JsonClass

sealed class SearchResultPayload(val score: Double, val type: ItemType) {

    abstract val data: SearchData

    @JsonClass(generateAdapter = true)
    class Aircraft(score: Double, type: ItemType, override val data: SearchData.Aircraft) : SearchResultPayload(score, type)

    @JsonClass(generateAdapter = true)
    class Airport(score: Double, type: ItemType, override val data: SearchData.Airport) : SearchResultPayload(score, type)

    @JsonClass(generateAdapter = true)
    class HistoricFlight(score: Double, type: ItemType, override val data: SearchData.HistoricFlight) : SearchResultPayload(score, type)

    @JsonClass(generateAdapter = true)
    class HistoricAircraft(score: Double, type: ItemType, override val data: SearchData.HistoricAircraft) : SearchResultPayload(score, type)

    companion object {
        /**
         * Built once when the companion loads, so getFallback returns the same instance on every
         * call, with score 0.0 and no airport code.
         */
        private val fallback: Airport = Airport(score = 0.0, type = ItemType.Airport, SearchData.Airport(iata = null, icao = null))

        fun getFallback(): Airport = fallback
    }

    // Returns null when the airport is not known to the repository
    fun toResultItem(): SearchResult? {
        // data is copied into a local so the when can smart-cast it, since an abstract property
        // cannot be smart-cast directly.
        return when (val d = data) {
            is SearchData.Aircraft -> {
                SearchResult(row = type, item = app.aircraft.Aircraft(payload = d.toPollPayload()))
            }
            is SearchData.HistoricAircraft -> {
                SearchResult(row = type, item = d)
            }
            is SearchData.HistoricFlight -> {
                // A flight with a scheduled departure time is listed as out of coverage
                val row = if (d.departureTimeScheduled != null) ItemType.OutOfCoverageFlight else ItemType.HistoricFlight
                SearchResult(row = row, item = d)
            }
            is SearchData.Airport -> {
                // The IATA code is tried first, and the ICAO code is used only when iata is null.
                val airport = AirportRepository.findAirport(d.iata ?: d.icao) ?: return null
                SearchResult(row = type, item = airport.airport)
            }
        }
    }
}
