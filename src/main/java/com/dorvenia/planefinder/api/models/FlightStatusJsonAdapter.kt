/*
 * Converts a FlightStatus to and from a JSON object with Moshi, handing each property to an
 * adapter obtained from the supplied Moshi instance. Reading walks the object's keys once. Each
 * key is matched against a fixed table of 28 names, and its decoded value is held in a local
 * variable. The FlightStatus is built only after the closing brace, so nine required properties
 * are checked in two places: an explicit JSON null fails at once, and an absent key fails at
 * construction. Writing emits every property under the same key names the reader looks for, so
 * toJson output reads back through fromJson. Between calls the adapter keeps only the delegate
 * adapters and the name table built in its constructor.
 */
package com.dorvenia.planefinder.api.models

import app.airport.Airport
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class FlightStatusJsonAdapter(moshi: Moshi) : JsonAdapter<FlightStatus>() {

    /**
     * Key table for selectName: the position of each name is the number the matching when branch
     * in fromJson tests, so inserting, removing or reordering a name here shifts every later
     * branch and must be mirrored there. The airport keys carry an IATA suffix that the
     * FlightStatus properties lack; only the JSON name matters here and in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "flightNumber", "departureAirportIATA", "arrivalAirportIATA",
        "diversionAirportIATA", "registration", "aircraftType",
        "departureTimeBest", "departureTimeScheduled", "departureTimeEstimated",
        "departureTimeActual", "departureAirborneTimeActual", "departureTerminal",
        "departureGate", "departureDelayStatusCode",
        "arrivalTimeBest", "arrivalTimeScheduled", "arrivalTimeEstimated",
        "arrivalTimeActual", "arrivalTouchdownTimeActual", "arrivalTerminal",
        "arrivalGate", "arrivalDelayStatusCode", "arrivalBaggageClaim",
        "lastUpdateTime", "cancelled", "liveAdshex", "confidenceScore",
    )

    /**
     * The third argument to moshi.adapter names the property for Moshi's error messages and has no
     * effect on decoding; this adapter is used for id alone.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val flightNumberComponentsAdapter: JsonAdapter<FlightNumberComponents> =
        moshi.adapter(FlightNumberComponents::class.java, emptySet(), "flightNumber")
    /**
     * One Airport adapter serves the departure, arrival and diversion keys, even though its label
     * mentions only the departure airport; the nullable type lets each of those properties stay
     * null.
     */
    private val nullableAirportAdapter: JsonAdapter<Airport?> =
        moshi.adapter(Airport::class.java, emptySet(), "departureAirport")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "registration")
    /**
     * Both ZonedDateTime adapters come from the same lookup and differ only in declared Kotlin
     * nullability. The split mirrors which properties fromJson rejects on null (best and scheduled
     * times, lastUpdateTime) and which it accepts (estimated and actual times).
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "departureTimeBest")
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "departureTimeEstimated")
    /**
     * javaPrimitiveType is non-null for Boolean and Float, so the !! here and below cannot throw;
     * these adapters read and write the primitive values of cancelled and confidenceScore.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "cancelled")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(kotlin.Float::class.javaPrimitiveType!!, emptySet(), "confidenceScore")

    /**
     * Every property starts as null, so after the loop a null means the key never appeared, or,
     * for an optional property only, that it appeared as JSON null. If a key repeats, the later
     * value overwrites the earlier one, and a later null for a required key still throws.
     */
    override fun fromJson(reader: JsonReader): FlightStatus {
        var id: String? = null
        var flightNumber: FlightNumberComponents? = null
        var departureAirport: Airport? = null
        var arrivalAirport: Airport? = null
        var diversionAirport: Airport? = null
        var registration: String? = null
        var aircraftType: String? = null
        var departureTimeBest: ZonedDateTime? = null
        var departureTimeScheduled: ZonedDateTime? = null
        var departureTimeEstimated: ZonedDateTime? = null
        var departureTimeActual: ZonedDateTime? = null
        var departureAirborneTimeActual: ZonedDateTime? = null
        var departureTerminal: String? = null
        var departureGate: String? = null
        var departureDelayStatusCode: String? = null
        var arrivalTimeBest: ZonedDateTime? = null
        var arrivalTimeScheduled: ZonedDateTime? = null
        var arrivalTimeEstimated: ZonedDateTime? = null
        var arrivalTimeActual: ZonedDateTime? = null
        var arrivalTouchdownTimeActual: ZonedDateTime? = null
        var arrivalTerminal: String? = null
        var arrivalGate: String? = null
        var arrivalDelayStatusCode: String? = null
        var arrivalBaggageClaim: String? = null
        var lastUpdateTime: ZonedDateTime? = null
        var cancelled: Boolean? = null
        var liveAdshex: String? = null
        var confidenceScore: Float? = null

        reader.beginObject()

        // selectName returns the key's index in options, or -1 for a name not in the table, so
        // keys may arrive in any order and each is decoded by the branch with the same number.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)

                    // A required property given as JSON null fails here, before the rest of the
                    // object is read; for example {"id": null, ...} stops at that key even if
                    // every other property is valid.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    flightNumber = flightNumberComponentsAdapter.fromJson(reader)
                    if (flightNumber == null) {
                        throw Util.unexpectedNull("flightNumber", "flightNumber", reader)
                    }
                }

                // Airports, registration and aircraft type are optional: a JSON null and an absent
                // key both leave null, and neither is an error.
                2 -> departureAirport = nullableAirportAdapter.fromJson(reader)
                3 -> arrivalAirport = nullableAirportAdapter.fromJson(reader)
                4 -> diversionAirport = nullableAirportAdapter.fromJson(reader)
                5 -> registration = nullableStringAdapter.fromJson(reader)
                6 -> aircraftType = nullableStringAdapter.fromJson(reader)

                7 -> {
                    departureTimeBest = zonedDateTimeAdapter.fromJson(reader)
                    if (departureTimeBest == null) throw Util.unexpectedNull(
                        "departureTimeBest",
                        "departureTimeBest",
                        reader
                    )
                }

                8 -> {
                    departureTimeScheduled = zonedDateTimeAdapter.fromJson(reader)
                    if (departureTimeScheduled == null) {
                        throw Util.unexpectedNull(
                            "departureTimeScheduled",
                            "departureTimeScheduled",
                            reader
                        )
                    }
                }

                // Unlike the best and scheduled departure times above, the estimated, actual and
                // airborne times accept null.
                9 -> departureTimeEstimated = nullableZonedDateTimeAdapter.fromJson(reader)
                10 -> departureTimeActual = nullableZonedDateTimeAdapter.fromJson(reader)
                11 -> departureAirborneTimeActual = nullableZonedDateTimeAdapter.fromJson(reader)
                12 -> departureTerminal = nullableStringAdapter.fromJson(reader)
                13 -> departureGate = nullableStringAdapter.fromJson(reader)
                14 -> departureDelayStatusCode = nullableStringAdapter.fromJson(reader)

                15 -> {
                    arrivalTimeBest = zonedDateTimeAdapter.fromJson(reader)
                    if (arrivalTimeBest == null) throw Util.unexpectedNull(
                        "arrivalTimeBest",
                        "arrivalTimeBest",
                        reader
                    )
                }

                16 -> {
                    arrivalTimeScheduled = zonedDateTimeAdapter.fromJson(reader)
                    if (arrivalTimeScheduled == null) {
                        throw Util.unexpectedNull(
                            "arrivalTimeScheduled",
                            "arrivalTimeScheduled",
                            reader
                        )
                    }
                }

                17 -> arrivalTimeEstimated = nullableZonedDateTimeAdapter.fromJson(reader)
                18 -> arrivalTimeActual = nullableZonedDateTimeAdapter.fromJson(reader)
                19 -> arrivalTouchdownTimeActual = nullableZonedDateTimeAdapter.fromJson(reader)
                20 -> arrivalTerminal = nullableStringAdapter.fromJson(reader)
                21 -> arrivalGate = nullableStringAdapter.fromJson(reader)
                22 -> arrivalDelayStatusCode = nullableStringAdapter.fromJson(reader)
                23 -> arrivalBaggageClaim = nullableStringAdapter.fromJson(reader)

                24 -> {
                    lastUpdateTime = zonedDateTimeAdapter.fromJson(reader)
                    if (lastUpdateTime == null) throw Util.unexpectedNull(
                        "lastUpdateTime",
                        "lastUpdateTime",
                        reader
                    )
                }

                25 -> {
                    // A JSON null for cancelled is rejected rather than read as false.
                    cancelled = booleanAdapter.fromJson(reader)
                    if (cancelled == null) throw Util.unexpectedNull("cancelled", "cancelled", reader)
                }

                26 -> liveAdshex = nullableStringAdapter.fromJson(reader)

                27 -> {
                    // A null score throws here. An absent key gets no fallback such as zero;
                    // construction fails instead.
                    confidenceScore = floatAdapter.fromJson(reader)
                    if (confidenceScore == null) throw Util.unexpectedNull(
                        "confidenceScore",
                        "confidenceScore",
                        reader
                    )
                }

                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name must be skipped
                    // before its value. Skipping the value alone would leave the reader positioned
                    // on the name. skipValue discards a whole nested object or array, so unknown
                    // keys of any shape are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject runs before construction, so a missing required property is reported only
        // after the whole object has been consumed.
        reader.endObject()

        // Absent required properties are detected here, in constructor argument order. If an
        // object lacks both flightNumber and lastUpdateTime, the flightNumber check runs first,
        // and its exception is the one thrown. Optional properties pass through as null.
        return FlightStatus(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            flightNumber = flightNumber
                ?: throw Util.missingProperty("flightNumber", "flightNumber", reader),
            departureAirport = departureAirport,
            arrivalAirport = arrivalAirport,
            diversionAirport = diversionAirport,
            registration = registration,
            aircraftType = aircraftType,
            departureTimeBest = departureTimeBest ?: throw Util.missingProperty(
                "departureTimeBest",
                "departureTimeBest",
                reader
            ),
            departureTimeScheduled = departureTimeScheduled ?: throw Util.missingProperty(
                "departureTimeScheduled",
                "departureTimeScheduled",
                reader
            ),
            departureTimeEstimated = departureTimeEstimated,
            departureTimeActual = departureTimeActual,
            departureAirborneTimeActual = departureAirborneTimeActual,
            departureTerminal = departureTerminal,
            departureGate = departureGate,
            departureDelayStatusCode = departureDelayStatusCode,
            arrivalTimeBest = arrivalTimeBest ?: throw Util.missingProperty(
                "arrivalTimeBest",
                "arrivalTimeBest",
                reader
            ),
            arrivalTimeScheduled = arrivalTimeScheduled ?: throw Util.missingProperty(
                "arrivalTimeScheduled",
                "arrivalTimeScheduled",
                reader
            ),
            arrivalTimeEstimated = arrivalTimeEstimated,
            arrivalTimeActual = arrivalTimeActual,
            arrivalTouchdownTimeActual = arrivalTouchdownTimeActual,
            arrivalTerminal = arrivalTerminal,
            arrivalGate = arrivalGate,
            arrivalDelayStatusCode = arrivalDelayStatusCode,
            arrivalBaggageClaim = arrivalBaggageClaim,
            lastUpdateTime = lastUpdateTime ?: throw Util.missingProperty(
                "lastUpdateTime",
                "lastUpdateTime",
                reader
            ),
            cancelled = cancelled ?: throw Util.missingProperty("cancelled", "cancelled", reader),
            liveAdshex = liveAdshex,
            confidenceScore = confidenceScore
                ?: throw Util.missingProperty("confidenceScore", "confidenceScore", reader),
        )
    }

    /**
     * Writes one object with all 28 keys in the same order as options, including keys whose values
     * are null; whether those nulls appear in the output depends on the writer's settings. A null
     * FlightStatus is refused with the exception below.
     */
    override fun toJson(writer: JsonWriter, value_: FlightStatus?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("flightNumber")
        flightNumberComponentsAdapter.toJson(writer, value_.flightNumber)
        // Airport properties go back under the IATA-suffixed keys, so fromJson finds them again at
        // option indexes 2 to 4.
        writer.name("departureAirportIATA")
        nullableAirportAdapter.toJson(writer, value_.departureAirport)
        writer.name("arrivalAirportIATA")
        nullableAirportAdapter.toJson(writer, value_.arrivalAirport)
        writer.name("diversionAirportIATA")
        nullableAirportAdapter.toJson(writer, value_.diversionAirport)
        writer.name("registration")
        nullableStringAdapter.toJson(writer, value_.registration)
        writer.name("aircraftType")
        nullableStringAdapter.toJson(writer, value_.aircraftType)
        writer.name("departureTimeBest")
        zonedDateTimeAdapter.toJson(writer, value_.departureTimeBest)
        writer.name("departureTimeScheduled")
        zonedDateTimeAdapter.toJson(writer, value_.departureTimeScheduled)
        writer.name("departureTimeEstimated")
        nullableZonedDateTimeAdapter.toJson(writer, value_.departureTimeEstimated)
        writer.name("departureTimeActual")
        nullableZonedDateTimeAdapter.toJson(writer, value_.departureTimeActual)
        writer.name("departureAirborneTimeActual")
        nullableZonedDateTimeAdapter.toJson(writer, value_.departureAirborneTimeActual)
        writer.name("departureTerminal")
        nullableStringAdapter.toJson(writer, value_.departureTerminal)
        writer.name("departureGate")
        nullableStringAdapter.toJson(writer, value_.departureGate)
        writer.name("departureDelayStatusCode")
        nullableStringAdapter.toJson(writer, value_.departureDelayStatusCode)
        writer.name("arrivalTimeBest")
        zonedDateTimeAdapter.toJson(writer, value_.arrivalTimeBest)
        writer.name("arrivalTimeScheduled")
        zonedDateTimeAdapter.toJson(writer, value_.arrivalTimeScheduled)
        writer.name("arrivalTimeEstimated")
        nullableZonedDateTimeAdapter.toJson(writer, value_.arrivalTimeEstimated)
        writer.name("arrivalTimeActual")
        nullableZonedDateTimeAdapter.toJson(writer, value_.arrivalTimeActual)
        writer.name("arrivalTouchdownTimeActual")
        nullableZonedDateTimeAdapter.toJson(writer, value_.arrivalTouchdownTimeActual)
        writer.name("arrivalTerminal")
        nullableStringAdapter.toJson(writer, value_.arrivalTerminal)
        writer.name("arrivalGate")
        nullableStringAdapter.toJson(writer, value_.arrivalGate)
        writer.name("arrivalDelayStatusCode")
        nullableStringAdapter.toJson(writer, value_.arrivalDelayStatusCode)
        writer.name("arrivalBaggageClaim")
        nullableStringAdapter.toJson(writer, value_.arrivalBaggageClaim)
        writer.name("lastUpdateTime")
        zonedDateTimeAdapter.toJson(writer, value_.lastUpdateTime)
        writer.name("cancelled")
        // Written through the same primitive adapters that fromJson reads these values with.
        booleanAdapter.toJson(writer, value_.cancelled)
        writer.name("liveAdshex")
        nullableStringAdapter.toJson(writer, value_.liveAdshex)
        writer.name("confidenceScore")
        floatAdapter.toJson(writer, value_.confidenceScore)
        writer.endObject()
    }

    /**
     * Names the target type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(FlightStatus)"
}
