/*
 * Converts one JSON object into a SearchData.Aircraft and back, with one Moshi adapter per value
 * kind, built once in the constructor and reused on every call. fromJson reads the keys in
 * whatever order they arrive and matches each against the fixed name table. It stores each decoded
 * value in a local and builds the Aircraft only after the closing brace. Only adshex and
 * lastUpdateTimestamp are required. toJson writes all seventeen keys back in table order.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchData_AircraftJsonAdapter(moshi: Moshi) : JsonAdapter<SearchData.Aircraft>() {
    /**
     * Each name's position is the index selectName returns, so the when branches must be
     * renumbered if a name is inserted or moved; for example, "lat" is index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adshex", "reg", "callsign", "flightNumber", "type", "route", "lat",
        "lon", "altitude", "speed", "heading", "squawk", "airlineCode", "dataSource",
        "category", "aircraftClass", "lastUpdateTimestamp",
    )

    /**
     * This non-null String adapter is used only for adshex; every other string key goes through
     * nullableStringAdapter. The third argument labels the property in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "adshex")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "reg")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    /**
     * This single adapter decodes both dataSource and aircraftClass, using the boxed Integer class
     * so either may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "dataSource")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "lastUpdateTimestamp")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchData.Aircraft)"
    }

    /**
     * Every local starts as null, so after the loop a null means the key was absent or was sent as
     * null. That is an error for the two required fields and is passed through for the rest. A key
     * sent twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SearchData.Aircraft {
        var adshex: String? = null
        var reg: String? = null
        var callsign: String? = null
        var flightNumber: String? = null
        var type: String? = null
        var route: String? = null
        var lat: Double? = null
        var lon: Double? = null
        var altitude: Double? = null
        var speed: Double? = null
        var heading: Double? = null
        var squawk: String? = null
        var airlineCode: String? = null
        var dataSource: Int? = null
        var category: String? = null
        var aircraftClass: Int? = null
        var lastUpdateTimestamp: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for adshex fails here, with the key named in the error,
                    // before the missing-property check.
                    adshex = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adshex", "adshex", reader)
                }
                1 -> reg = nullableStringAdapter.fromJson(reader)
                2 -> callsign = nullableStringAdapter.fromJson(reader)
                3 -> flightNumber = nullableStringAdapter.fromJson(reader)
                4 -> type = nullableStringAdapter.fromJson(reader)
                5 -> route = nullableStringAdapter.fromJson(reader)
                6 -> lat = nullableDoubleAdapter.fromJson(reader)
                7 -> lon = nullableDoubleAdapter.fromJson(reader)
                8 -> altitude = nullableDoubleAdapter.fromJson(reader)
                9 -> speed = nullableDoubleAdapter.fromJson(reader)
                10 -> heading = nullableDoubleAdapter.fromJson(reader)
                11 -> squawk = nullableStringAdapter.fromJson(reader)
                12 -> airlineCode = nullableStringAdapter.fromJson(reader)
                13 -> dataSource = nullableIntAdapter.fromJson(reader)
                14 -> category = nullableStringAdapter.fromJson(reader)
                15 -> aircraftClass = nullableIntAdapter.fromJson(reader)
                16 -> lastUpdateTimestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastUpdateTimestamp", "lastUpdateTimestamp", reader)
            }
        }
        reader.endObject()

        // A required field still null here was never sent, so missingProperty reports it; for
        // example, {"adshex":"a"} fails on lastUpdateTimestamp.
        return SearchData.Aircraft(
            adshex = adshex ?: throw Util.missingProperty("adshex", "adshex", reader),
            reg = reg,
            callsign = callsign,
            flightNumber = flightNumber,
            type = type,
            route = route,
            lat = lat,
            lon = lon,
            altitude = altitude,
            speed = speed,
            heading = heading,
            squawk = squawk,
            airlineCode = airlineCode,
            dataSource = dataSource,
            category = category,
            aircraftClass = aircraftClass,
            lastUpdateTimestamp = lastUpdateTimestamp ?: throw Util.missingProperty("lastUpdateTimestamp", "lastUpdateTimestamp", reader),
        )
    }

    /**
     * The caller must pass a non-null value or wrap the adapter with nullSafe(). Null fields go
     * through the nullable adapters, so whether their names appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SearchData.Aircraft?) {
        val value_ = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("adshex")
        stringAdapter.toJson(writer, value_.adshex)
        writer.name("reg")
        nullableStringAdapter.toJson(writer, value_.reg)
        writer.name("callsign")
        nullableStringAdapter.toJson(writer, value_.callsign)
        writer.name("flightNumber")
        nullableStringAdapter.toJson(writer, value_.flightNumber)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("route")
        nullableStringAdapter.toJson(writer, value_.route)
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        nullableDoubleAdapter.toJson(writer, value_.lon)
        writer.name("altitude")
        nullableDoubleAdapter.toJson(writer, value_.altitude)
        writer.name("speed")
        nullableDoubleAdapter.toJson(writer, value_.speed)
        writer.name("heading")
        nullableDoubleAdapter.toJson(writer, value_.heading)
        writer.name("squawk")
        nullableStringAdapter.toJson(writer, value_.squawk)
        writer.name("airlineCode")
        nullableStringAdapter.toJson(writer, value_.airlineCode)
        writer.name("dataSource")
        nullableIntAdapter.toJson(writer, value_.dataSource)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("aircraftClass")
        nullableIntAdapter.toJson(writer, value_.aircraftClass)
        writer.name("lastUpdateTimestamp")
        longAdapter.toJson(writer, value_.lastUpdateTimestamp)
        writer.endObject()
    }
}
