/*
 * Converts a HistoricFlight to and from a JSON object with snake_case keys through the adapters
 * taken from the given Moshi instance. fromJson reads the keys in any order, stores each value in
 * a local nullable variable and builds the flight only after the closing brace. playback_id,
 * adshex, unix_ts and is_live are required: an explicit JSON null throws unexpectedNull at once,
 * and a key that never appears throws missingProperty at the end. The other eleven strings may be
 * null or absent. toJson writes the properties back under the same fifteen keys.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi adapter for the [HistoricFlight].
 */
class HistoricFlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoricFlight>() {
    /**
     * The JSON keys this adapter reads, in the order of the `when` branches below.
     */
    private val options = JsonReader.Options.of("playback_id",
            "adshex", "reg", "callsign", "flight_number", "squawk", "notable_message", "airline_code",
            "aircraft_type_code", "aircraft_type", "operator", "dep_apt", "arr_apt", "unix_ts",
            "is_live")

    /**
     * The adapter for the required `playbackId` and `adshex` strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "playbackId")

    /**
     * The adapter for the optional string properties.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "reg")

    /**
     * The adapter for `unixTS`.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "unixTS")

    /**
     * The adapter for `live`.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "live")

    /**
     * Constructs the [HistoricFlight] object from the [reader].
     */
    override fun fromJson(reader: JsonReader): HistoricFlight {
        // Requires the next token to be a JSON object; an array or a primitive fails here before
        // any field is read.
        reader.beginObject()

        // Every local starts as null, so after the loop a null required value means that its key
        // never appeared.
        var playbackId: String? = null
        var adshex: String? = null
        var reg: String? = null
        var callsign: String? = null
        var flightNumber: String? = null
        var squawk: String? = null
        var notableMessage: String? = null
        var airlineCode: String? = null
        var aircraftTypeCode: String? = null
        var aircraftType: String? = null
        var operator: String? = null
        var depApt: String? = null
        var arrApt: String? = null
        // unixTS and live are boxed nullable types only so that an absent key can be detected
        // before construction.
        var unixTS: Long? = null
        var live: Int? = null

        // Each branch only assigns, so a key that appears twice keeps its last value.
        while (reader.hasNext()) {
            // selectName gives the key's index in options, for example "unix_ts" gives 13, or -1
            // for any other key, so the list order and these branch numbers must change together.
            when (reader.selectName(options)) {
                0 -> playbackId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playbackId", "playback_id", reader)
                1 -> adshex = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adshex", "adshex", reader)
                // The nullable adapter turns a JSON null into a null property instead of failing.
                2 -> reg = nullableStringAdapter.fromJson(reader)
                3 -> callsign = nullableStringAdapter.fromJson(reader)
                4 -> flightNumber = nullableStringAdapter.fromJson(reader)
                5 -> squawk = nullableStringAdapter.fromJson(reader)
                6 -> notableMessage = nullableStringAdapter.fromJson(reader)
                7 -> airlineCode = nullableStringAdapter.fromJson(reader)
                8 -> aircraftTypeCode = nullableStringAdapter.fromJson(reader)
                9 -> aircraftType = nullableStringAdapter.fromJson(reader)
                10 -> operator = nullableStringAdapter.fromJson(reader)
                11 -> depApt = nullableStringAdapter.fromJson(reader)
                12 -> arrApt = nullableStringAdapter.fromJson(reader)
                // An explicit null is rejected here with the reader's path, rather than being
                // treated as a missing key.
                13 -> unixTS = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unixTS", "unix_ts", reader)
                // is_live is read through the Int adapter, so the JSON must hold a number such as
                // 1 or 0, not a boolean.
                14 -> live = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("live", "is_live", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After skipName drops the key, skipValue consumes its whole value, even a
                    // nested object or array, so unknown server fields do not stop parsing.
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace so that an enclosing adapter finds the reader just past this
        // object.
        reader.endObject()
        // The required checks run in the order playbackId, adshex, unixTS, live, so when several
        // keys are missing the first one in that order is reported.
        return HistoricFlight(
            playbackId = playbackId ?: throw Util.missingProperty("playbackId", "playback_id", reader),
            adshex = adshex ?: throw Util.missingProperty("adshex", "adshex", reader),
            reg = reg,
            callsign = callsign,
            flightNumber = flightNumber,
            squawk = squawk,
            notableMessage = notableMessage,
            airlineCode = airlineCode,
            aircraftTypeCode = aircraftTypeCode,
            aircraftType = aircraftType,
            operator = operator,
            depApt = depApt,
            arrApt = arrApt,
            unixTS = unixTS ?: throw Util.missingProperty("unixTS", "unix_ts", reader),
            live = live ?: throw Util.missingProperty("live", "is_live", reader))
    }

    /**
     * Writes the [flight] to the [writer].
     */
    override fun toJson(writer: JsonWriter, flight: HistoricFlight?) {
        // A null flight is refused rather than written as JSON null; a caller must use nullSafe()
        // for that.
        if (flight == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, and each optional string passes through
        // the nullable adapter so a null property goes to the writer as null.
        writer.name("playback_id")
        stringAdapter.toJson(writer, flight.playbackId)
        writer.name("adshex")
        stringAdapter.toJson(writer, flight.adshex)
        writer.name("reg")
        nullableStringAdapter.toJson(writer, flight.reg)
        writer.name("callsign")
        nullableStringAdapter.toJson(writer, flight.callsign)
        writer.name("flight_number")
        nullableStringAdapter.toJson(writer, flight.flightNumber)
        writer.name("squawk")
        nullableStringAdapter.toJson(writer, flight.squawk)
        writer.name("notable_message")
        nullableStringAdapter.toJson(writer, flight.notableMessage)
        writer.name("airline_code")
        nullableStringAdapter.toJson(writer, flight.airlineCode)
        writer.name("aircraft_type_code")
        nullableStringAdapter.toJson(writer, flight.aircraftTypeCode)
        writer.name("aircraft_type")
        nullableStringAdapter.toJson(writer, flight.aircraftType)
        writer.name("operator")
        nullableStringAdapter.toJson(writer, flight.operator)
        writer.name("dep_apt")
        nullableStringAdapter.toJson(writer, flight.depApt)
        writer.name("arr_apt")
        nullableStringAdapter.toJson(writer, flight.arrApt)
        writer.name("unix_ts")
        longAdapter.toJson(writer, flight.unixTS)
        writer.name("is_live")
        intAdapter.toJson(writer, flight.live)
        writer.endObject()
    }

    /**
     * The label shows up when the adapter is printed, for example in Moshi error messages or logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(HistoricFlight)"
}
