/*
 * Reads and writes TrendingFlight as a JSON object with thirteen snake_case keys, and requires
 * rank, adshex and aircraft_class to be present and non-null. fromJson collects each key into a
 * nullable local, matching names by their index in the options table and skipping unknown keys. It
 * then builds the object and throws if a required value never appeared. toJson writes every key in
 * a fixed order. The Int fields and adshex go through adapters typed as non-null, and the ten
 * optional strings share one nullable string adapter.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TrendingFlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingFlight>() {
    /**
     * Positions here are the case numbers in fromJson, with rank at 0 and aircraft_class at 12, so
     * adding or moving a key needs matching changes in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rank", "adshex", "reg",
        "callsign", "flight_number", "squawk", "airline_code", "aircraft_type_code",
        "aircraft_type", "operator", "dep_apt", "arr_apt", "aircraft_class")

    /**
     * This one Int adapter is shared by rank and aircraft_class.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rank")

    /**
     * Used only for adshex, the single required string. The nullable adapter below serves the ten
     * optional strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "adshex")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "reg")

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TrendingFlight").append(')')
    }

    /**
     * Required fields also start as nullable locals, so a missing key can be detected after the
     * loop instead of defaulting silently.
     */
    public override fun fromJson(reader: JsonReader): TrendingFlight {
        var rank: Int? = null
        var adshex: String? = null
        var reg: String? = null
        var callsign: String? = null
        var flightNumber: String? = null
        var squawk: String? = null
        var airlineCode: String? = null
        var aircraftTypeCode: String? = null
        var aircraftType: String? = null
        var operator: String? = null
        var depApt: String? = null
        var arrApt: String? = null
        var aircraftClass: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rank = intAdapter.fromJson(reader)
                    // An explicit JSON null for rank fails here at once, while an absent rank key
                    // fails only after the whole object has been read.
                    if (rank == null) {
                        throw Util.unexpectedNull("rank", "rank", reader)
                    }
                }
                1 -> {
                    adshex = stringAdapter.fromJson(reader)
                    if (adshex == null) {
                        throw Util.unexpectedNull("adshex", "adshex", reader)
                    }
                }
                2 -> {
                    reg = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    callsign = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    flightNumber = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    squawk = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    airlineCode = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    aircraftTypeCode = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    aircraftType = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    operator = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    depApt = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    arrApt = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    // Like rank, aircraft_class must be a non-null number, because isRestricted is
                    // derived from it.
                    aircraftClass = intAdapter.fromJson(reader)
                    if (aircraftClass == null) {
                        throw Util.unexpectedNull("aircraftClass", "aircraft_class", reader)
                    }
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional strings missing from the input become null. For example,
        // {"rank":1,"adshex":"406673","aircraft_class":1} builds a flight with only those three
        // set and isRestricted computed from class 1.
        return TrendingFlight(
            rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
            adshex = adshex ?: throw Util.missingProperty("adshex", "adshex", reader),
            reg = reg,
            callsign = callsign,
            flightNumber = flightNumber,
            squawk = squawk,
            airlineCode = airlineCode,
            aircraftTypeCode = aircraftTypeCode,
            aircraftType = aircraftType,
            operator = operator,
            depApt = depApt,
            arrApt = arrApt,
            aircraftClass = aircraftClass ?: throw Util.missingProperty("aircraftClass",
                    "aircraft_class", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TrendingFlight?) {
        // Only the enclosing object must be non-null, and null optional fields are passed on to
        // nullableStringAdapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys use the same snake_case names the reader expects, so toJson output read back by
        // fromJson gives an equal TrendingFlight.
        writer.beginObject()
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("adshex")
        stringAdapter.toJson(writer, value_.adshex)
        writer.name("reg")
        nullableStringAdapter.toJson(writer, value_.reg)
        writer.name("callsign")
        nullableStringAdapter.toJson(writer, value_.callsign)
        writer.name("flight_number")
        nullableStringAdapter.toJson(writer, value_.flightNumber)
        writer.name("squawk")
        nullableStringAdapter.toJson(writer, value_.squawk)
        writer.name("airline_code")
        nullableStringAdapter.toJson(writer, value_.airlineCode)
        writer.name("aircraft_type_code")
        nullableStringAdapter.toJson(writer, value_.aircraftTypeCode)
        writer.name("aircraft_type")
        nullableStringAdapter.toJson(writer, value_.aircraftType)
        writer.name("operator")
        nullableStringAdapter.toJson(writer, value_.operator)
        writer.name("dep_apt")
        nullableStringAdapter.toJson(writer, value_.depApt)
        writer.name("arr_apt")
        nullableStringAdapter.toJson(writer, value_.arrApt)
        writer.name("aircraft_class")
        intAdapter.toJson(writer, value_.aircraftClass)
        writer.endObject()
    }
}
