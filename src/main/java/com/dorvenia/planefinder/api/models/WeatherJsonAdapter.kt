/*
 * Reads and writes Weather as a JSON object with the same snake_case keys that Weather's @Json
 * annotations declare, using Moshi's streaming JsonReader and JsonWriter. fromJson collects each
 * known key into a local variable, skips unknown keys, and builds Weather once the object ends.
 * toJson writes all twelve keys in a fixed order. SkyCondition and RawReport elements are handled
 * by whatever adapters the Moshi instance passed to the constructor supplies.
 */
package com.dorvenia.planefinder.api.models

import b7.Strings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WeatherJsonAdapter (moshi: Moshi
): JsonAdapter<Weather>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the numbers used in
     * fromJson's when branches; "status", for example, is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ts", "temp_c", "dewpoint_c", "visibility_statute_mi", "altim_in_hPa", "wind_dir_degrees", "wind_speed_kt", "wind_gust_kt", "status", "flight_category", "sky_condition", "raw_reports")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "ts")

    /**
     * Requests the boxed Double type so that a JSON null can be returned as null; this single
     * adapter serves all seven Double fields.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "tempC")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    private val nullableListOfSkyConditionAdapter: JsonAdapter<List<SkyCondition>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SkyCondition::class.java), emptySet(), "skyCondition")

    private val nullableListOfRawReportAdapter: JsonAdapter<List<RawReport>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RawReport::class.java), emptySet(), "rawReports")

    override fun toString(): String = Strings.withCapacity(29, "GeneratedJsonAdapter(Weather)")

    /**
     * Each value is held in a nullable local until the object closes. A repeated key overwrites
     * the earlier value, and a key absent from the JSON leaves its field null. For example, {"ts":
     * 42, "temp_c": null, "x": 3} yields ts 42 with every other field null, and "x" is discarded.
     */
    override fun fromJson(reader: JsonReader): Weather {
        var ts: Long? = null
        var tempC: Double? = null
        var dewpointC: Double? = null
        var visibilityStatuteMi: Double? = null
        var altimInHPa: Double? = null
        var windDirDegrees: Double? = null
        var windSpeedKt: Double? = null
        var windGustKt: Double? = null
        var status: String? = null
        var flightCategory: String? = null
        var skyCondition: List<SkyCondition>? = null
        var rawReports: List<RawReport>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are skipped, so the reader is
                    // left at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // ts is the only required field. An explicit null fails here with unexpectedNull,
                // while a missing key gets through the loop and fails after endObject with
                // missingProperty.
                0 -> ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts", "ts", reader)
                1 -> tempC = nullableDoubleAdapter.fromJson(reader)
                2 -> dewpointC = nullableDoubleAdapter.fromJson(reader)
                3 -> visibilityStatuteMi = nullableDoubleAdapter.fromJson(reader)
                4 -> altimInHPa = nullableDoubleAdapter.fromJson(reader)
                5 -> windDirDegrees = nullableDoubleAdapter.fromJson(reader)
                6 -> windSpeedKt = nullableDoubleAdapter.fromJson(reader)
                7 -> windGustKt = nullableDoubleAdapter.fromJson(reader)
                8 -> status = nullableStringAdapter.fromJson(reader)
                9 -> flightCategory = nullableStringAdapter.fromJson(reader)
                10 -> skyCondition = nullableListOfSkyConditionAdapter.fromJson(reader)
                11 -> rawReports = nullableListOfRawReportAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Weather(
            ts = ts ?: throw Util.missingProperty(
                "ts", "ts", reader
            ),
            tempC = tempC,
            dewpointC = dewpointC,
            visibilityStatuteMi = visibilityStatuteMi,
            altimInHPa = altimInHPa,
            windDirDegrees = windDirDegrees,
            windSpeedKt = windSpeedKt,
            windGustKt = windGustKt,
            status = status,
            flightCategory = flightCategory,
            skyCondition = skyCondition,
            rawReports = rawReports
        )
    }

    /**
     * Every key is written on each call, in the same order as the options list. A null field is
     * passed to its adapter as null, and whether that key then appears in the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Weather?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ts")
        longAdapter.toJson(writer, value_.ts)
        writer.name("temp_c")
        nullableDoubleAdapter.toJson(writer, value_.tempC)
        writer.name("dewpoint_c")
        nullableDoubleAdapter.toJson(writer, value_.dewpointC)
        writer.name("visibility_statute_mi")
        nullableDoubleAdapter.toJson(writer, value_.visibilityStatuteMi)
        writer.name("altim_in_hPa")
        nullableDoubleAdapter.toJson(writer, value_.altimInHPa)
        writer.name("wind_dir_degrees")
        nullableDoubleAdapter.toJson(writer, value_.windDirDegrees)
        writer.name("wind_speed_kt")
        nullableDoubleAdapter.toJson(writer, value_.windSpeedKt)
        writer.name("wind_gust_kt")
        nullableDoubleAdapter.toJson(writer, value_.windGustKt)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("flight_category")
        nullableStringAdapter.toJson(writer, value_.flightCategory)
        writer.name("sky_condition")
        nullableListOfSkyConditionAdapter.toJson(writer, value_.skyCondition)
        writer.name("raw_reports")
        nullableListOfRawReportAdapter.toJson(writer, value_.rawReports)
        writer.endObject()
    }
}
