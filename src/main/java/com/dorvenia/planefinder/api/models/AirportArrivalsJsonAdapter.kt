/*
 * Reads and writes AirportArrivals as a JSON object with the keys "arrived" and "arriving",
 * handing both lists to one FlightStatus list adapter obtained from the given Moshi. fromJson
 * accepts the keys in any order, skips unknown keys together with their values, and fails if
 * either list is null or absent. toJson always writes "arrived" before "arriving" and refuses a
 * null value.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class AirportArrivalsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AirportArrivals>() {
  /**
   * selectName returns a key's position in this list, so "arrived" gives 0 and "arriving" gives 1,
   * matching the when branches in fromJson; reordering the list would swap the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("arrived", "arriving")

  private val listOfFlightStatusAdapter: JsonAdapter<List<FlightStatus>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FlightStatus::class.java),
      emptySet(), "arrived")

  override fun fromJson(reader: JsonReader): AirportArrivals {
    reader.beginObject()
    var arrived: List<FlightStatus>? = null
    var arriving: List<FlightStatus>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here through unexpectedNull and is never stored.
        0 -> arrived = listOfFlightStatusAdapter.fromJson(reader) ?: throw unexpectedNull("arrived",
            "arrived", reader)
        1 -> arriving = listOfFlightStatusAdapter.fromJson(reader) ?: throw unexpectedNull("arriving",
            "arriving", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run only after endObject, so an absent key is reported once the whole
    // object has been read; a key repeated in the input keeps the last value read.
    return AirportArrivals(
        arrived = arrived ?: throw missingProperty("arrived", "arrived", reader),
        arriving = arriving ?: throw missingProperty("arriving", "arriving", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: AirportArrivals?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("arrived")
    listOfFlightStatusAdapter.toJson(writer, value_.arrived)
    writer.name("arriving")
    listOfFlightStatusAdapter.toJson(writer, value_.arriving)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AirportArrivals").append(')') }
}
