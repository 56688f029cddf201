/*
 * Converts MFFlight values to and from a flat JSON object with snake_case keys, using Moshi.
 * fromJson walks the object once, matches each key to an index in the options table and stores its
 * value in a nullable local. It builds MFFlight only after endObject, so the required properties
 * are checked together. toJson writes the same keys that fromJson reads, so its output parses
 * back. Per-type adapters are taken from the Moshi instance once, at construction, and each one
 * serves every property of that type.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MFFlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MFFlight>() {
    /**
     * A key's position in this list is the index that selectName returns, and the when branches in
     * fromJson are keyed by those indexes. For example, "dep_apt" is 1 and "share_url" is 27.
     * Inserting a key anywhere but the end shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "int_id",
        "dep_apt",
        "arr_apt",
        "divert_apt",
        "dep_timezone_id",
        "arr_timezone_id", 
        "divert_timezone_id", 
        "carrier",
        "flight_number",
        "reg",
        "aircraft_type",
        "dep_schd_ts",
        "dep_est_ts",
        "dep_act_ts",
        "dep_airborne_ts",
        "dep_terminal",
        "dep_gate",
        "arr_schd_ts",
        "arr_est_ts",
        "arr_act_ts",
        "arr_baggage_claim",
        "arr_terminal",
        "arr_gate",
        "arr_touchdown_ts",
        "arr_delay_status_code",
        "playback_id", 
        "last_updated_ts",
        "share_url"
    )

    /**
     * Uses the boxed Long type, so a JSON null reads as null instead of failing. It is shared by
     * remoteId and every optional timestamp; the name passed here is just one of the properties it
     * serves.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "remoteId"
    )
    /**
     * Built from the same String type as nullableStringAdapter and can still return null for a
     * JSON null. The properties read through it are required only because of the explicit null
     * check at each call site in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "depApt"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "divertApt"
    )
    /**
     * Read with the primitive int type; used only for flightNumber.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "flightNumber"
    )
    /**
     * Read with the primitive long type; used only for the required timestamps depSchdTs,
     * arrSchdTs and lastUpdatedTs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "depSchdTs"
    )

    /**
     * A required property whose value is JSON null fails in its own branch as soon as it is read.
     * One that never appears fails after endObject. Optional properties that are left out come
     * back null. A repeated key overwrites the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): MFFlight {
        // Each local starts as null, meaning the key has not been seen yet. For optional
        // properties, null also stands for an explicit JSON null, and the two cases are not told
        // apart.
        var remoteId: Long? = null
        var depApt: String? = null
        var arrApt: String? = null
        var divertApt: String? = null
        var depAptTimeZoneIdentifier: String? = null
        var arrAptTimeZoneIdentifier: String? = null
        var divertAptTimeZoneIdentifier: String? = null
        var carrier: String? = null
        var flightNumber: Int? = null
        var reg: String? = null
        var aircraftType: String? = null
        var depSchdTs: Long? = null
        var depEstTs: Long? = null
        var depActTs: Long? = null
        var depAirborneTs: Long? = null
        var depTerminal: String? = null
        var depGate: String? = null
        var arrSchdTs: Long? = null
        var arrEstTs: Long? = null
        var arrActTs: Long? = null
        var arrBaggageClaim: String? = null
        var arrTerminal: String? = null
        var arrGate: String? = null
        var arrTouchdownTs: Long? = null
        var arrDelayStatusCode: String? = null
        var playbackId: String? = null
        var lastUpdatedTs: Long? = null
        var debugShareUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any key that is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped so the reader lands on the next
                    // key. An unknown entry such as "foo": [1, 2] is dropped whole, nested values
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }

                // int_id is optional: whether absent or null, it leaves remoteId null.
                0 -> remoteId = nullableLongAdapter.fromJson(reader)
                // A present "dep_apt": null fails here with unexpectedNull, which names both the
                // property and the JSON key.
                1 -> depApt = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("depApt", "dep_apt", reader)

                2 -> arrApt = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("arrApt", "arr_apt", reader)

                3 -> divertApt = nullableStringAdapter.fromJson(reader)
                4 -> depAptTimeZoneIdentifier = nullableStringAdapter.fromJson(reader)
                5 -> arrAptTimeZoneIdentifier = nullableStringAdapter.fromJson(reader)
                6 -> divertAptTimeZoneIdentifier = nullableStringAdapter.fromJson(reader)
                7 -> carrier = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("carrier", "carrier", reader)

                8 -> flightNumber = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("flightNumber", "flight_number", reader)

                9 -> reg = nullableStringAdapter.fromJson(reader)
                10 -> aircraftType = nullableStringAdapter.fromJson(reader)
                // Timestamps are read as plain longs; this adapter does not interpret their unit.
                11 -> depSchdTs = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "depSchdTs", "dep_schd_ts", reader
                )

                12 -> depEstTs = nullableLongAdapter.fromJson(reader)
                13 -> depActTs = nullableLongAdapter.fromJson(reader)
                14 -> depAirborneTs = nullableLongAdapter.fromJson(reader)
                15 -> depTerminal = nullableStringAdapter.fromJson(reader)
                16 -> depGate = nullableStringAdapter.fromJson(reader)
                17 -> arrSchdTs = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "arrSchdTs", "arr_schd_ts", reader
                )

                18 -> arrEstTs = nullableLongAdapter.fromJson(reader)
                19 -> arrActTs = nullableLongAdapter.fromJson(reader)
                20 -> arrBaggageClaim = nullableStringAdapter.fromJson(reader)
                21 -> arrTerminal = nullableStringAdapter.fromJson(reader)
                22 -> arrGate = nullableStringAdapter.fromJson(reader)
                23 -> arrTouchdownTs = nullableLongAdapter.fromJson(reader)
                24 -> arrDelayStatusCode = nullableStringAdapter.fromJson(reader)
                25 -> playbackId = nullableStringAdapter.fromJson(reader)
                26 -> lastUpdatedTs = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "lastUpdatedTs", "last_updated_ts", reader
                )

                27 -> debugShareUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace. The required checks below run only after the whole object is
        // read, and in argument order. So an object missing both dep_apt and carrier reports
        // dep_apt.
        reader.endObject()
        // Each required property is unwrapped with ?: throw missingProperty, which makes it fit
        // the non-null constructor parameter. Optional properties pass through as null.
        return MFFlight(
            remoteId = remoteId,
            depApt = depApt ?: throw missingProperty("depApt", "dep_apt", reader),
            arrApt = arrApt ?: throw missingProperty("arrApt", "arr_apt", reader),
            divertApt = divertApt,
            depAptTimeZoneIdentifier = depAptTimeZoneIdentifier,
            arrAptTimeZoneIdentifier = arrAptTimeZoneIdentifier,
            divertAptTimeZoneIdentifier = divertAptTimeZoneIdentifier,
            carrier = carrier ?: throw missingProperty("carrier", "carrier", reader
            ),
            flightNumber = flightNumber ?: throw missingProperty("flightNumber",
                "flight_number", reader
            ),
            reg = reg,
            aircraftType = aircraftType,
            depSchdTs = depSchdTs ?: throw missingProperty("depSchdTs", "dep_schd_ts",
                reader
            ),
            depEstTs = depEstTs,
            depActTs = depActTs,
            depAirborneTs = depAirborneTs,
            depTerminal = depTerminal,
            depGate = depGate,
            arrSchdTs = arrSchdTs ?: throw missingProperty("arrSchdTs", "arr_schd_ts",
                reader
            ),
            arrEstTs = arrEstTs,
            arrActTs = arrActTs,
            arrBaggageClaim = arrBaggageClaim,
            arrTerminal = arrTerminal,
            arrGate = arrGate,
            arrTouchdownTs = arrTouchdownTs,
            arrDelayStatusCode = arrDelayStatusCode,
            playbackId = playbackId,
            lastUpdatedTs = lastUpdatedTs ?: throw missingProperty("lastUpdatedTs",
                "last_updated_ts", reader
            ),
            debugShareUrl = debugShareUrl
        )
    }

    /**
     * Writes every property in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: MFFlight?) {
        // A null value throws instead of writing JSON null. Callers that need null output must
        // wrap this adapter with nullSafe(), which handles null before this method is reached.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Optional properties that are null go through the nullable adapters as JSON null, so
        // whether their keys appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        // remoteId is written under int_id and debugShareUrl under share_url, the same keys
        // fromJson reads them from.
        writer.name("int_id")
        nullableLongAdapter.toJson(writer, value.remoteId)
        writer.name("dep_apt")
        stringAdapter.toJson(writer, value.depApt)
        writer.name("arr_apt")
        stringAdapter.toJson(writer, value.arrApt)
        writer.name("divert_apt")
        nullableStringAdapter.toJson(writer, value.divertApt)
        writer.name("dep_timezone_id")
        nullableStringAdapter.toJson(writer, value.depAptTimeZoneIdentifier)
        writer.name("arr_timezone_id")
        nullableStringAdapter.toJson(writer, value.arrAptTimeZoneIdentifier)
        writer.name("divert_timezone_id")
        nullableStringAdapter.toJson(writer, value.divertAptTimeZoneIdentifier)
        writer.name("carrier")
        stringAdapter.toJson(writer, value.carrier)
        writer.name("flight_number")
        intAdapter.toJson(writer, value.flightNumber)
        writer.name("reg")
        nullableStringAdapter.toJson(writer, value.reg)
        writer.name("aircraft_type")
        nullableStringAdapter.toJson(writer, value.aircraftType)
        writer.name("dep_schd_ts")
        longAdapter.toJson(writer, value.depSchdTs)
        writer.name("dep_est_ts")
        nullableLongAdapter.toJson(writer, value.depEstTs)
        writer.name("dep_act_ts")
        nullableLongAdapter.toJson(writer, value.depActTs)
        writer.name("dep_airborne_ts")
        nullableLongAdapter.toJson(writer, value.depAirborneTs)
        writer.name("dep_terminal")
        nullableStringAdapter.toJson(writer, value.depTerminal)
        writer.name("dep_gate")
        nullableStringAdapter.toJson(writer, value.depGate)
        writer.name("arr_schd_ts")
        longAdapter.toJson(writer, value.arrSchdTs)
        writer.name("arr_est_ts")
        nullableLongAdapter.toJson(writer, value.arrEstTs)
        writer.name("arr_act_ts")
        nullableLongAdapter.toJson(writer, value.arrActTs)
        writer.name("arr_baggage_claim")
        nullableStringAdapter.toJson(writer, value.arrBaggageClaim)
        writer.name("arr_terminal")
        nullableStringAdapter.toJson(writer, value.arrTerminal)
        writer.name("arr_gate")
        nullableStringAdapter.toJson(writer, value.arrGate)
        writer.name("arr_touchdown_ts")
        nullableLongAdapter.toJson(writer, value.arrTouchdownTs)
        writer.name("arr_delay_status_code")
        nullableStringAdapter.toJson(writer, value.arrDelayStatusCode)
        writer.name("playback_id")
        nullableStringAdapter.toJson(writer, value.playbackId)
        writer.name("last_updated_ts")
        longAdapter.toJson(writer, value.lastUpdatedTs)
        writer.name("share_url")
        nullableStringAdapter.toJson(writer, value.debugShareUrl)
        writer.endObject()
    }

    /**
     * A fixed label naming the adapted type; it holds no per-instance data.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MFFlight)"
}
