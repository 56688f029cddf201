/*
 * Converts a SearchData.HistoricFlight to and from a JSON object of eight keys, none of them
 * required. String values go through one nullable String adapter, and the three time fields go
 * through one nullable Long adapter. fromJson collects values into locals while scanning keys in
 * any order and builds the flight only after the object closes. toJson writes the keys back in
 * table order.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchData_HistoricFlightJsonAdapter(moshi: Moshi) : JsonAdapter<SearchData.HistoricFlight>() {
    /**
     * Index order here must match the when branches: firstSeen is 3 and departureTimeScheduled is
     * 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "callsign", "flightNumber", "route", "firstSeen", "lastSeen",
        "flightId", "airlineCode", "departureTimeScheduled",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "callsign")

    /**
     * Uses the boxed Long class so that firstSeen, lastSeen and departureTimeScheduled can each
     * decode to null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "firstSeen")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchData.HistoricFlight)"
    }

    /**
     * Every field may end up null, either because its key was absent or because it was sent as
     * null, and nothing here checks that lastSeen follows firstSeen. Whether
     * departureTimeScheduled is null matters downstream, because toResultItem picks the
     * HistoricFlight row only when it is null.
     */
    override fun fromJson(reader: JsonReader): SearchData.HistoricFlight {
        var callsign: String? = null
        var flightNumber: String? = null
        var route: String? = null
        var firstSeen: Long? = null
        var lastSeen: Long? = null
        var flightId: String? = null
        var airlineCode: String? = null
        var departureTimeScheduled: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> callsign = nullableStringAdapter.fromJson(reader)
                1 -> flightNumber = nullableStringAdapter.fromJson(reader)
                2 -> route = nullableStringAdapter.fromJson(reader)
                3 -> firstSeen = nullableLongAdapter.fromJson(reader)
                4 -> lastSeen = nullableLongAdapter.fromJson(reader)
                5 -> flightId = nullableStringAdapter.fromJson(reader)
                6 -> airlineCode = nullableStringAdapter.fromJson(reader)
                7 -> departureTimeScheduled = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return SearchData.HistoricFlight(
            callsign = callsign,
            flightNumber = flightNumber,
            route = route,
            firstSeen = firstSeen,
            lastSeen = lastSeen,
            flightId = flightId,
            airlineCode = airlineCode,
            departureTimeScheduled = departureTimeScheduled,
        )
    }

    /**
     * Requires a non-null value; nullSafe() is the wrapper to use for nullable writes.
     */
    override fun toJson(writer: JsonWriter, value: SearchData.HistoricFlight?) {
        val value_ = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("callsign")
        nullableStringAdapter.toJson(writer, value_.callsign)
        writer.name("flightNumber")
        nullableStringAdapter.toJson(writer, value_.flightNumber)
        writer.name("route")
        nullableStringAdapter.toJson(writer, value_.route)
        writer.name("firstSeen")
        nullableLongAdapter.toJson(writer, value_.firstSeen)
        writer.name("lastSeen")
        nullableLongAdapter.toJson(writer, value_.lastSeen)
        writer.name("flightId")
        nullableStringAdapter.toJson(writer, value_.flightId)
        writer.name("airlineCode")
        nullableStringAdapter.toJson(writer, value_.airlineCode)
        writer.name("departureTimeScheduled")
        nullableLongAdapter.toJson(writer, value_.departureTimeScheduled)
        writer.endObject()
    }
}
