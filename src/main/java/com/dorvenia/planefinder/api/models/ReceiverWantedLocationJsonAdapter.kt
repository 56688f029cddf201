/*
 * Reads and writes ReceiverWantedLocation as a flat JSON object with keys id, lat, lon and reason.
 * One String adapter serves id and reason, and one Double adapter serves lat and lon. Unknown keys
 * are skipped, a repeated key keeps its last value, and a null or missing field makes parsing
 * fail.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReceiverWantedLocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReceiverWantedLocation>() {
  /**
   * Indexes 0 to 3 here must match the when branches below; reordering this list without them
   * would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "lat", "lon", "reason")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lat")

  override fun toString(): String = "GeneratedJsonAdapter(ReceiverWantedLocation)"

  override fun fromJson(reader: JsonReader): ReceiverWantedLocation {
    var id: String? = null
    var lat: Double? = null
    var lon: Double? = null
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        2 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
        3 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is consumed first so that skipValue discards just the value that follows,
          // leaving the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReceiverWantedLocation(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReceiverWantedLocation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always contains all four keys, in this order.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("lon")
    doubleAdapter.toJson(writer, value.lon)
    writer.name("reason")
    stringAdapter.toJson(writer, value.reason)
    writer.endObject()
  }
}
