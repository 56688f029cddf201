/*
 * Reads and writes AirportDepartures as a JSON object with the keys "departed" and "departing",
 * delegating both lists to one FlightStatus list adapter obtained from the given Moshi. Keys may
 * appear in any order, and unknown ones are skipped along with their values. toJson always writes
 * "departed" first and throws on a null value.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class AirportDeparturesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AirportDepartures>() {
  /**
   * selectName yields 0 for "departed" and 1 for "departing", the indices that the when branches
   * in fromJson expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("departed", "departing")

  private val listOfFlightStatusAdapter: JsonAdapter<List<FlightStatus>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FlightStatus::class.java),
      emptySet(), "departed")

  override fun fromJson(reader: JsonReader): AirportDepartures {
    reader.beginObject()
    var departed: List<FlightStatus>? = null
    var departing: List<FlightStatus>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> departed = listOfFlightStatusAdapter.fromJson(reader) ?: throw unexpectedNull("departed",
            "departed", reader)
        // An explicit JSON null for either list fails at once through unexpectedNull rather than
        // being stored.
        1 -> departing = listOfFlightStatusAdapter.fromJson(reader) ?:
            throw unexpectedNull("departing", "departing", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run after endObject, so an absent key is reported only once the whole object is read;
    // a repeated key keeps its last value.
    return AirportDepartures(
        departed = departed ?: throw missingProperty("departed", "departed", reader),
        departing = departing ?: throw missingProperty("departing", "departing", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: AirportDepartures?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("departed")
    listOfFlightStatusAdapter.toJson(writer, value_.departed)
    writer.name("departing")
    listOfFlightStatusAdapter.toJson(writer, value_.departing)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AirportDepartures").append(')') }
}
