/*
 * Converts RawReport to and from a JSON object with keys ts and data, using Moshi's Long and
 * String adapters for the two values. Reading matches each key against a fixed option list, keeps
 * the last value seen for a repeated key and skips unknown keys; both fields are required.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RawReportJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RawReport>() {
  /**
   * The index order here sets the when branches in fromJson: ts is 0 and data is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ts", "data")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "ts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  override fun toString(): String = "GeneratedJsonAdapter(RawReport)"

  override fun fromJson(reader: JsonReader): RawReport {
    var ts: Long? = null
    var data: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected here, while an absent key is only caught after the loop ends.
        0 -> ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts", "ts", reader)
        1 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RawReport(
        ts = ts ?: throw Util.missingProperty("ts", "ts", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RawReport?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ts")
    longAdapter.toJson(writer, value.ts)
    writer.name("data")
    stringAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
