/*
 * Reads and writes an AircraftPayload JSON object with Moshi, passing each field to an adapter
 * obtained from the given Moshi instance. The three airport keys share one Airport adapter. Only
 * photoCount is required: a missing key or a literal null for it throws, while every other field
 * may be absent and stays null. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package com.dorvenia.planefinder.api.models

import app.airport.Airport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AircraftPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<AircraftPayload>() {
  /**
   * Each key's position is the index selectName returns, so this order must match the branches in
   * fromJson; for example "arrivalAirportIATA" is index 5 and fills arrival.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "aircraft", "telemetry", "flight", "status", "departureAirportIATA", "arrivalAirportIATA",
      "diversionAirportIATA", "photoCount", "photo")

  private val aircraftAdapter: JsonAdapter<AircraftInformation?> = moshi.adapter(AircraftInformation::class.java, emptySet(), "aircraft")
  private val telemetryAdapter: JsonAdapter<Telemetry?> = moshi.adapter(Telemetry::class.java, emptySet(), "telemetry")
  private val flightAdapter: JsonAdapter<Flight?> = moshi.adapter(Flight::class.java, emptySet(), "flight")
  private val statusAdapter: JsonAdapter<FlightStatus?> = moshi.adapter(FlightStatus::class.java, emptySet(), "status")
  /**
   * One Airport adapter serves departure, arrival and diversion; the name passed here is only the
   * field name Moshi uses in its error messages.
   */
  private val airportAdapter: JsonAdapter<Airport?> = moshi.adapter(Airport::class.java, emptySet(), "departureAirport")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "photoCount")
  private val photoAdapter: JsonAdapter<Photo?> = moshi.adapter(Photo::class.java, emptySet(), "photo")

  override fun toString(): String = "GeneratedJsonAdapter(AircraftPayload)"

  override fun fromJson(reader: JsonReader): AircraftPayload {
    var aircraft: AircraftInformation? = null
    var telemetry: Telemetry? = null
    var flight: Flight? = null
    var status: FlightStatus? = null
    var departure: Airport? = null
    var arrival: Airport? = null
    var diversion: Airport? = null
    var photoCount: Int? = null
    var photo: Photo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> aircraft = aircraftAdapter.fromJson(reader)
        1 -> telemetry = telemetryAdapter.fromJson(reader)
        2 -> flight = flightAdapter.fromJson(reader)
        3 -> status = statusAdapter.fromJson(reader)
        4 -> departure = airportAdapter.fromJson(reader)
        5 -> arrival = airportAdapter.fromJson(reader)
        6 -> diversion = airportAdapter.fromJson(reader)
        // A literal null for photoCount throws rather than defaulting to zero.
        7 -> photoCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoCount", "photoCount", reader)
        8 -> photo = photoAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra server fields do not
          // stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments follow constructor order. A photoCount missing from the object throws only here,
    // after the whole object has been read.
    return AircraftPayload(aircraft, telemetry, flight, status, departure, arrival, diversion,
        photoCount ?: throw Util.missingProperty("photoCount", "photoCount", reader), photo)
  }

  override fun toJson(writer: JsonWriter, value: AircraftPayload?) {
    // A null payload is refused; callers who want null output wrap this adapter with nullSafe().
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("aircraft"); aircraftAdapter.toJson(writer, value.aircraft)
    writer.name("telemetry"); telemetryAdapter.toJson(writer, value.telemetry)
    writer.name("flight"); flightAdapter.toJson(writer, value.flight)
    writer.name("status"); statusAdapter.toJson(writer, value.status)
    // Airports are written back under the same IATA key names that fromJson reads, so a written
    // payload reads back into the same fields.
    writer.name("departureAirportIATA"); airportAdapter.toJson(writer, value.departureAirport)
    writer.name("arrivalAirportIATA"); airportAdapter.toJson(writer, value.arrivalAirport)
    writer.name("diversionAirportIATA"); airportAdapter.toJson(writer, value.diversionAirport)
    writer.name("photoCount"); intAdapter.toJson(writer, value.photoCount)
    writer.name("photo"); photoAdapter.toJson(writer, value.photo)
    writer.endObject()
  }
}
