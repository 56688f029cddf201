/*
 * Converts AircraftFlight objects to and from JSON objects whose keys are snake_case, such as
 * "flight_key" for flightKey. Four shared Moshi adapters (string, long, int and boolean) handle
 * the values. fromJson builds a local for each field, fills it in from the key index that
 * selectName returns, and then builds the object in one constructor call. toJson writes the same
 * 21 keys in the same order. Because every field is nullable, a missing key or a JSON null gives
 * null rather than an error.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AircraftFlightJsonAdapter(moshi: Moshi) : JsonAdapter<AircraftFlight>() {
    /**
     * The position of each key here is the index that selectName returns, so the when branches in
     * fromJson depend on this order. For example, "dep_status" is index 15 and goes to depStatus.
     * Inserting or reordering keys without renumbering the branches would send values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flight_key", "adshex", "reg",
        "type", "callsign", "flight_number", "airline_code", "dep_apt", "arr_apt", "last_seen_ts",
        "first_seen_ts", "dep_schd_ts", "arr_schd_ts", "dep_ts", "arr_ts", "dep_status",
        "arr_status", "dep_offset", "arr_offset", "is_live", "is_notable")

    /**
     * One string adapter serves all nine string fields; the "flightKey" argument is only the label
     * passed to the lookup. The boxed types that Moshi returns for String, Long, Integer and
     * Boolean accept JSON null and return null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "flightKey")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "lastSeenTs")

    /**
     * Integer::class.java is the Java boxed type, so a null status can be read and written.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java,
        emptySet(), "depStatus")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLive")

    /**
     * A key that appears twice keeps its last value, because each branch simply overwrites its
     * local.
     */
    override fun fromJson(reader: JsonReader): AircraftFlight {
        var flightKey: String? = null
        var adshex: String? = null
        var reg: String? = null
        var type: String? = null
        var callsign: String? = null
        var flightNumber: String? = null
        var airlineCode: String? = null
        var depApt: String? = null
        var arrApt: String? = null
        var lastSeenTs: Long? = null
        var firstSeenTs: Long? = null
        var depSchdTs: Long? = null
        var arrSchdTs: Long? = null
        var depTs: Long? = null
        var arrTs: Long? = null
        var depStatus: Int? = null
        var arrStatus: Int? = null
        var depOffset: Long? = null
        var arrOffset: Long? = null
        var isLive: Boolean? = null
        var isNotable: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch hands the reader to the matching value adapter, which consumes exactly
            // one value.
            when (reader.selectName(options)) {
                0 -> flightKey = nullableStringAdapter.fromJson(reader)
                1 -> adshex = nullableStringAdapter.fromJson(reader)
                2 -> reg = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> callsign = nullableStringAdapter.fromJson(reader)
                5 -> flightNumber = nullableStringAdapter.fromJson(reader)
                6 -> airlineCode = nullableStringAdapter.fromJson(reader)
                7 -> depApt = nullableStringAdapter.fromJson(reader)
                8 -> arrApt = nullableStringAdapter.fromJson(reader)
                9 -> lastSeenTs = nullableLongAdapter.fromJson(reader)
                10 -> firstSeenTs = nullableLongAdapter.fromJson(reader)
                11 -> depSchdTs = nullableLongAdapter.fromJson(reader)
                12 -> arrSchdTs = nullableLongAdapter.fromJson(reader)
                13 -> depTs = nullableLongAdapter.fromJson(reader)
                14 -> arrTs = nullableLongAdapter.fromJson(reader)
                15 -> depStatus = nullableIntAdapter.fromJson(reader)
                16 -> arrStatus = nullableIntAdapter.fromJson(reader)
                17 -> depOffset = nullableLongAdapter.fromJson(reader)
                18 -> arrOffset = nullableLongAdapter.fromJson(reader)
                19 -> isLive = nullableBooleanAdapter.fromJson(reader)
                20 -> isNotable = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must follow the AircraftFlight
        // constructor's parameters. Fields that the JSON omitted are still null here.
        return AircraftFlight(
            flightKey,
            adshex,
            reg,
            type,
            callsign,
            flightNumber,
            airlineCode,
            depApt,
            arrApt,
            lastSeenTs,
            firstSeenTs,
            depSchdTs,
            arrSchdTs,
            depTs,
            arrTs,
            depStatus,
            arrStatus,
            depOffset,
            arrOffset,
            isLive,
            isNotable
        )
    }

    /**
     * The top-level value must not be null. Nullable fields are still written through their
     * nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: AircraftFlight?) {
        if (value == null) {
            // Calling nullSafe() on this adapter yields one that writes JSON null for a null
            // object instead of throwing.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null. Whether a null entry actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("flight_key")
        nullableStringAdapter.toJson(writer, value.flightKey)
        writer.name("adshex")
        nullableStringAdapter.toJson(writer, value.adshex)
        writer.name("reg")
        nullableStringAdapter.toJson(writer, value.reg)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("callsign")
        nullableStringAdapter.toJson(writer, value.callsign)
        writer.name("flight_number")
        nullableStringAdapter.toJson(writer, value.flightNumber)
        writer.name("airline_code")
        nullableStringAdapter.toJson(writer, value.airlineCode)
        writer.name("dep_apt")
        nullableStringAdapter.toJson(writer, value.depApt)
        writer.name("arr_apt")
        nullableStringAdapter.toJson(writer, value.arrApt)
        writer.name("last_seen_ts")
        nullableLongAdapter.toJson(writer, value.lastSeenTs)
        writer.name("first_seen_ts")
        nullableLongAdapter.toJson(writer, value.firstSeenTs)
        writer.name("dep_schd_ts")
        nullableLongAdapter.toJson(writer, value.depSchdTs)
        writer.name("arr_schd_ts")
        nullableLongAdapter.toJson(writer, value.arrSchdTs)
        writer.name("dep_ts")
        nullableLongAdapter.toJson(writer, value.depTs)
        writer.name("arr_ts")
        nullableLongAdapter.toJson(writer, value.arrTs)
        writer.name("dep_status")
        nullableIntAdapter.toJson(writer, value.depStatus)
        writer.name("arr_status")
        nullableIntAdapter.toJson(writer, value.arrStatus)
        writer.name("dep_offset")
        nullableLongAdapter.toJson(writer, value.depOffset)
        writer.name("arr_offset")
        nullableLongAdapter.toJson(writer, value.arrOffset)
        writer.name("is_live")
        nullableBooleanAdapter.toJson(writer, value.isLive)
        writer.name("is_notable")
        nullableBooleanAdapter.toJson(writer, value.isNotable)
        writer.endObject()
    }

    /**
     * This name identifies the adapter when it is printed, for example in logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AircraftFlight)"
}
