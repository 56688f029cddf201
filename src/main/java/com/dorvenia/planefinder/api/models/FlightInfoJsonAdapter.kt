/*
 * Converts FlightInfo objects to and from JSON objects with thirteen known keys, using Moshi
 * adapters for each value type. Reading walks the object's keys, matches each one against a fixed
 * name table by index, passes the value to a typed nullable adapter, and builds FlightInfo from
 * the collected locals. Writing emits every key in the same order as the table. The positions in
 * the name table must stay aligned with the numbered branches in fromJson.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FlightInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlightInfo>() {
    /**
     * The order of names sets the indices 0 to 12 that selectName returns, so inserting or
     * reordering a name shifts which branch in fromJson handles it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("daysOfOperation",
                                                                    "departureApt", "arrivalApt",
                                                                    "arrivalDay", "journeyTime",
                                                                    "codeshares", "serviceType",
                                                                    "seats", "freightClass",
                                                                    "freightCapacity",
                                                                    "passengerClasses", "callsign",
                                                                    "flightNumber")

    /**
     * One string adapter serves every string field, even though the field name passed at lookup is
     * only daysOfOperation.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                                                                            emptySet(),
                                                                            "daysOfOperation")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                          emptySet(), "codeshares")

    /**
     * javaObjectType requests the boxed Integer adapter, which accepts a JSON null; the primitive
     * int adapter would reject it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
                                                                      emptySet(), "seats")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
                                                                          emptySet(),
                                                                          "freightCapacity")

    /**
     * Every local starts as null and stays null if its key is absent, so a missing key and an
     * explicit JSON null give the same result. If a key appears twice, the later value overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): FlightInfo? {
        var daysOfOperation: String? = null
        var departureApt: String? = null
        var arrivalApt: String? = null
        var arrivalDay: String? = null
        var journeyTime: String? = null
        var codeshares: List<String>? = null
        var serviceType: String? = null
        var seats: Int? = null
        var freightClass: String? = null
        var freightCapacity: Float? = null
        var passengerClasses: List<String>? = null
        var callsign: String? = null
        var flightNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the name and returns its index. For example, in
            // {"seats": 318, "extra": 1}, the key seats gives 7 and stores 318, while extra gives
            // -1.
            when (reader.selectName(options)) {
                0 -> daysOfOperation = nullableStringAdapter.fromJson(reader)
                1 -> departureApt = nullableStringAdapter.fromJson(reader)
                2 -> arrivalApt = nullableStringAdapter.fromJson(reader)
                3 -> arrivalDay = nullableStringAdapter.fromJson(reader)
                4 -> journeyTime = nullableStringAdapter.fromJson(reader)
                5 -> codeshares = nullableListOfStringAdapter.fromJson(reader)
                6 -> serviceType = nullableStringAdapter.fromJson(reader)
                7 -> seats = nullableIntAdapter.fromJson(reader)
                8 -> freightClass = nullableStringAdapter.fromJson(reader)
                9 -> freightCapacity = nullableFloatAdapter.fromJson(reader)
                10 -> passengerClasses = nullableListOfStringAdapter.fromJson(reader)
                11 -> callsign = nullableStringAdapter.fromJson(reader)
                12 -> flightNumber = nullableStringAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // After a -1 result the name has not been consumed, so both the name and its
                    // value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, which leaves the reader positioned correctly for any
        // enclosing structure.
        reader.endObject()

        return FlightInfo(daysOfOperation = daysOfOperation, departureApt = departureApt,
                          arrivalApt = arrivalApt, arrivalDay = arrivalDay,
                          journeyTime = journeyTime, codeshares = codeshares,
                          serviceType = serviceType, seats = seats, freightClass = freightClass,
                          freightCapacity = freightCapacity, passengerClasses = passengerClasses,
                          callsign = callsign, flightNumber = flightNumber)
    }

    /**
     * A null value throws instead of writing JSON null. Null fields are passed to the nullable
     * adapters, so whether those entries appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FlightInfo?) {
        val value: FlightInfo = value_ ?: throw NullPointerException("value_ was null! Wrap in " +
                ".nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("daysOfOperation")
        nullableStringAdapter.toJson(writer, value.daysOfOperation)
        writer.name("departureApt")
        nullableStringAdapter.toJson(writer, value.departureApt)
        writer.name("arrivalApt")
        nullableStringAdapter.toJson(writer, value.arrivalApt)
        writer.name("arrivalDay")
        nullableStringAdapter.toJson(writer, value.arrivalDay)
        writer.name("journeyTime")
        nullableStringAdapter.toJson(writer, value.journeyTime)
        writer.name("codeshares")
        nullableListOfStringAdapter.toJson(writer, value.codeshares)
        writer.name("serviceType")
        nullableStringAdapter.toJson(writer, value.serviceType)
        writer.name("seats")
        nullableIntAdapter.toJson(writer, value.seats)
        writer.name("freightClass")
        nullableStringAdapter.toJson(writer, value.freightClass)
        writer.name("freightCapacity")
        nullableFloatAdapter.toJson(writer, value.freightCapacity)
        writer.name("passengerClasses")
        nullableListOfStringAdapter.toJson(writer, value.passengerClasses)
        writer.name("callsign")
        nullableStringAdapter.toJson(writer, value.callsign)
        writer.name("flightNumber")
        nullableStringAdapter.toJson(writer, value.flightNumber)
        writer.endObject()
    }

    /**
     * Names the adapter in Moshi's debugging output; 32 is only the initial buffer capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FlightInfo").append(')')
    }
}
