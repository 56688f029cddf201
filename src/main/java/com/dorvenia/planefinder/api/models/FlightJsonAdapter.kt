/*
 * Converts a Flight to and from a JSON object with eight keys. fromJson gathers each recognised
 * key's value into a local and skips every other key. After the object closes it builds the
 * Flight, with codeshares as its only required field. toJson writes all eight keys in the order of
 * the options table.
 */
package com.dorvenia.planefinder.api.models

import app.airport.Airport
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FlightJsonAdapter(moshi: Moshi) : JsonAdapter<Flight>() {
  /**
   * The branch numbers in fromJson are the positions in this list: 0 is liveAdshex and 7 is seats.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "liveAdshex", "codeshares", "departureAirportIATA", "arrivalAirportIATA", "freightCapacity",
      "freightClass", "serviceType", "seats")

  /**
   * Shared by liveAdshex, freightClass and serviceType. It yields null for a JSON null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "liveAdshex")
  private val codesharesAdapter: JsonAdapter<List<FlightNumberComponents>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, FlightNumberComponents::class.java), emptySet(), "codeshares")
  /**
   * Reads both airports, which sit under the departureAirportIATA and arrivalAirportIATA keys.
   */
  private val airportAdapter: JsonAdapter<Airport?> = moshi.adapter(Airport::class.java, emptySet(), "departureAirport")
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "freightCapacity")
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "seats")

  override fun toString(): String = "GeneratedJsonAdapter(Flight)"

  override fun fromJson(reader: JsonReader): Flight {
    var liveAdshex: String? = null
    var codeshares: List<FlightNumberComponents>? = null
    var departure: Airport? = null
    var arrival: Airport? = null
    var freightCapacity: Double? = null
    var freightClass: String? = null
    var serviceType: String? = null
    var seats: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> liveAdshex = stringAdapter.fromJson(reader)
        // An explicit null for codeshares throws a JsonDataException that names the property and
        // its JSON key.
        1 -> codeshares = codesharesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeshares", "codeshares", reader)
        2 -> departure = airportAdapter.fromJson(reader)
        3 -> arrival = airportAdapter.fromJson(reader)
        4 -> freightCapacity = doubleAdapter.fromJson(reader)
        5 -> freightClass = stringAdapter.fromJson(reader)
        6 -> serviceType = stringAdapter.fromJson(reader)
        7 -> seats = intAdapter.fromJson(reader)
        -1 -> {
          // Keys outside the options table are consumed with their value, so the loop stays
          // aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments go by position, so their order must follow Flight's constructor. A codeshares
    // key that never appeared throws here through Util.missingProperty.
    return Flight(liveAdshex, codeshares ?: throw Util.missingProperty("codeshares", "codeshares", reader),
        departure, arrival, freightCapacity, freightClass, serviceType, seats)
  }

  override fun toJson(writer: JsonWriter, value: Flight?) {
    // A null Flight cannot be written. Wrap this adapter with nullSafe() to emit a JSON null.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("liveAdshex"); stringAdapter.toJson(writer, value.liveAdshex)
    writer.name("codeshares"); codesharesAdapter.toJson(writer, value.codeshares)
    writer.name("departureAirportIATA"); airportAdapter.toJson(writer, value.departureAirport)
    writer.name("arrivalAirportIATA"); airportAdapter.toJson(writer, value.arrivalAirport)
    writer.name("freightCapacity"); doubleAdapter.toJson(writer, value.freightCapacity)
    writer.name("freightClass"); stringAdapter.toJson(writer, value.freightClass)
    writer.name("serviceType"); stringAdapter.toJson(writer, value.serviceType)
    writer.name("seats"); intAdapter.toJson(writer, value.seats)
    writer.endObject()
  }
}
