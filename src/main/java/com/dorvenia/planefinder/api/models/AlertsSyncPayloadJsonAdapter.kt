/*
 * Reads and writes AlertsSyncPayload JSON through a single list adapter for the alerts field.
 * fromJson skips unknown names and throws unless alerts is both present and non-null.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AlertsSyncPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertsSyncPayload>() {
  /**
   * alerts is index 0, which the 0 branch in fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alerts")

  private val listOfCustomAlertAdapter: JsonAdapter<List<CustomAlert>> =
      moshi.adapter<List<CustomAlert>>(Types.newParameterizedType(List::class.java, CustomAlert::class.java), emptySet(),
      "alerts")

  @Suppress("DEPRECATION", "UNCHECKED_CAST", "USELESS_CAST")
  override fun fromJson(reader: JsonReader): AlertsSyncPayload {
    var alerts: List<CustomAlert>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws unexpectedNull here, while an empty array gives an empty list.
        0 -> alerts = listOfCustomAlertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alerts", "alerts", reader)
      }
    }
    reader.endObject()
    // If the object had no alerts key at all, missingProperty throws instead.
    return AlertsSyncPayload(
        alerts = alerts ?: throw Util.missingProperty("alerts", "alerts", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: AlertsSyncPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alerts")
    listOfCustomAlertAdapter.toJson(writer, value_.alerts)
    writer.endObject()
  }

  /**
   * 39 is the exact length of GeneratedJsonAdapter(AlertsSyncPayload).
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AlertsSyncPayload").append(')')
    }
}
