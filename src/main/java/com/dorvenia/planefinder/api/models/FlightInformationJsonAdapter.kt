/*
 * Decodes one JSON object into a FlightInformation and encodes it back under the same eight keys.
 * fromJson walks the object once. It matches each key against the options table, keeps the value
 * in a local variable, and builds the result only after endObject. toJson writes all eight keys in
 * a fixed order. Each value is passed to an adapter taken from the Moshi given to the constructor,
 * so how airports and flight numbers look in JSON depends on what that Moshi has registered.
 */
package com.dorvenia.planefinder.api.models

import app.airport.Airport
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes FlightInformation by its keys, as Moshi's code generation lays such an adapter out. The
 * airports arrive as IATA codes ("departureAirportIATA", "arrivalAirportIATA"); "codeshares" is required.
 */
class FlightInformationJsonAdapter(moshi: Moshi) : JsonAdapter<FlightInformation>() {
    /**
     * Each name's position here is the branch number fromJson matches on, so adding or reordering
     * a name must be mirrored in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "iata",
        "icao",
        "flightNumber",
        "seats",
        "serviceType",
        "departureAirportIATA",
        "arrivalAirportIATA",
        "codeshares",
    )
    /**
     * One String adapter serves iata, icao and serviceType. The last argument only names the
     * property in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "iata")
    private val nullableFlightNumberAdapter: JsonAdapter<FlightNumberComponents?> =
        moshi.adapter(FlightNumberComponents::class.java, emptySet<Annotation>(), "flightNumber")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "seats")
    /**
     * Both airport fields share this adapter, although their values sit under keys ending in IATA.
     */
    private val nullableAirportAdapter: JsonAdapter<Airport?> =
        moshi.adapter(Airport::class.java, emptySet<Annotation>(), "departureAirport")
    private val flightNumberListAdapter: JsonAdapter<List<FlightNumberComponents>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FlightNumberComponents::class.java), emptySet<Annotation>(), "codeshares")

    /**
     * Every field except codeshares starts as null and stays null if its key never appears, so an
     * object holding only codeshares still decodes.
     */
    override fun fromJson(reader: JsonReader): FlightInformation {
        var iata: String? = null
        var icao: String? = null
        var flightNumber: FlightNumberComponents? = null
        var seats: Int? = null
        var serviceType: String? = null
        var departureAirport: Airport? = null
        var arrivalAirport: Airport? = null
        var codeshares: List<FlightNumberComponents>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their value, so extra server fields
                    // do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> iata = nullableStringAdapter.fromJson(reader)
                1 -> icao = nullableStringAdapter.fromJson(reader)
                2 -> flightNumber = nullableFlightNumberAdapter.fromJson(reader)
                3 -> seats = nullableIntAdapter.fromJson(reader)
                4 -> serviceType = nullableStringAdapter.fromJson(reader)
                5 -> departureAirport = nullableAirportAdapter.fromJson(reader)
                6 -> arrivalAirport = nullableAirportAdapter.fromJson(reader)
                // An explicit null for codeshares throws at once, with the reader path pointing at
                // that value.
                7 -> codeshares = flightNumberListAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'codeshares' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // A codeshares key that never appeared can only be noticed once the loop ends, so it is
        // checked while the result is built.
        return FlightInformation(
            iata = iata,
            icao = icao,
            flightNumber = flightNumber,
            seats = seats,
            serviceType = serviceType,
            departureAirport = departureAirport,
            arrivalAirport = arrivalAirport,
            codeshares = codeshares ?: throw JsonDataException("Required value 'codeshares' missing at ${reader.path}"),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlightInformation?) {
        if (value_ == null) {
            // A null FlightInformation cannot be written. Callers that need a JSON null wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even when its value is null. The airports go out under the same
        // IATA key names that fromJson reads.
        writer.beginObject()
        writer.name("iata")
        nullableStringAdapter.toJson(writer, value_.iata)
        writer.name("icao")
        nullableStringAdapter.toJson(writer, value_.icao)
        writer.name("flightNumber")
        nullableFlightNumberAdapter.toJson(writer, value_.flightNumber)
        writer.name("seats")
        nullableIntAdapter.toJson(writer, value_.seats)
        writer.name("serviceType")
        nullableStringAdapter.toJson(writer, value_.serviceType)
        writer.name("departureAirportIATA")
        nullableAirportAdapter.toJson(writer, value_.departureAirport)
        writer.name("arrivalAirportIATA")
        nullableAirportAdapter.toJson(writer, value_.arrivalAirport)
        writer.name("codeshares")
        flightNumberListAdapter.toJson(writer, value_.codeshares)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FlightInformation)"
}
