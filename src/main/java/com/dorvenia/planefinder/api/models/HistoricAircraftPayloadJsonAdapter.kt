/*
 * Converts a HistoricAircraftPayload to and from a JSON object with the keys "aircraft" and "ts".
 * The list and the long are handled by adapters taken from the Moshi instance at construction.
 * Reading walks the object's names, skips unknown keys and builds the payload only once the object
 * is closed. Both keys are required and must be non-null. Writing always emits both keys in the
 * same order and rejects a null value.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.internal.Util
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HistoricAircraftPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HistoricAircraftPayload>() {
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("HistoricAircraftPayload").append(')')

  }


  /**
   * The indices 0 and 1 come from this order and must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aircraft", "ts")

  private val listOfAircraftPollPayloadAdapter: JsonAdapter<List<AircraftPollPayload>> = moshi.adapter(Types.newParameterizedType(List::class.java, AircraftPollPayload::class.java), emptySet(), "aircraft")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "ts")


  override fun fromJson(reader: JsonReader): HistoricAircraftPayload {
    var aircraft: List<AircraftPollPayload>? = null
    var ts: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      val __name = reader.selectName(options)
      when (__name) {
        // An explicit JSON null fails here at once. A key that is absent fails only after the
        // loop. If a key repeats, the later value overwrites the earlier one.
        0 -> aircraft = listOfAircraftPollPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aircraft", "aircraft", reader)
        1 -> ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts", "ts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The missing-property checks run only after endObject, so a malformed object fails on
    // structure before it fails on absent keys.
    return HistoricAircraftPayload(
        aircraft = aircraft ?: throw Util.missingProperty("aircraft", "aircraft", reader),
        ts = ts ?: throw Util.missingProperty("ts", "ts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HistoricAircraftPayload?) {
    // The adapter itself never writes a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("aircraft")
    listOfAircraftPollPayloadAdapter.toJson(writer, value.aircraft)
    writer.name("ts")
    longAdapter.toJson(writer, value.ts)
    writer.endObject()
  }
}
