/*
 * Moshi adapter that reads and writes FlightNumberComponents as a JSON object with a string
 * "carrier" and an integer "number". fromJson walks the object's names once and matches each name
 * against options by index. If a name repeats, the last value wins, and unknown names are skipped.
 * The object is built only after endObject, once both values are known to be present.
 */
package com.dorvenia.planefinder.data.aircraft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlightNumberComponentsJsonAdapter(moshi: Moshi) : JsonAdapter<FlightNumberComponents>() {
  /**
   * selectName returns the position in this list, so 0 means carrier and 1 means number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("carrier", "number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "carrier")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "number")

  override fun toString(): String = "GeneratedJsonAdapter(FlightNumberComponents)"

  override fun fromJson(reader: JsonReader): FlightNumberComponents {
    var carrier: String? = null
    var number: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here. An absent name is rejected only after the loop,
        // and both cases throw with the reader's path.
        0 -> carrier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carrier", "carrier", reader)
        1 -> number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
        -1 -> {
          // Both calls are needed: skipName drops the unknown name and skipValue drops its whole
          // value, nested or not. For example, {"carrier":"XY","number":12,"extra":[1]} still
          // reads.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlightNumberComponents(
        carrier ?: throw Util.missingProperty("carrier", "carrier", reader),
        number ?: throw Util.missingProperty("number", "number", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: FlightNumberComponents?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("carrier")
    stringAdapter.toJson(writer, value.carrier)
    writer.name("number")
    intAdapter.toJson(writer, value.number)
    writer.endObject()
  }
}
