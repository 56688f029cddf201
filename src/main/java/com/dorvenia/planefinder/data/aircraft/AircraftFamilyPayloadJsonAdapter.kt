/*
 * Reads and writes AircraftFamilyPayload as a JSON object with three map-valued fields, and each
 * field is decoded by a Moshi adapter for its value type. fromJson accepts the fields in any order
 * and stores them in nullable locals, skipping any names it does not know. It builds the payload
 * only after the object closes, so a missing or null field raises an error instead of yielding a
 * partial object.
 */
package com.dorvenia.planefinder.data.aircraft

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("NoWildcardImports")
internal class AircraftFamilyPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AircraftFamilyPayload>() {

  /**
   * Order matters here, because selectName returns the index of a matched name, 0 to 2, and the
   * when branches in fromJson depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("manufacturers",
      "families",
      "types")

  /**
   * Requested as a MutableMap parameterized type, so Moshi's map adapter reads the String keys and
   * passes each value to the adapter for its element class.
   */
  private val manufacturersAdapter:
      JsonAdapter<Map<String, AircraftManufacturer>> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, AircraftManufacturer::class.java), emptySet(),
      "manufacturers")

  private val familiesAdapter:
      JsonAdapter<Map<String, AircraftTypeFamily>> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, AircraftTypeFamily::class.java), emptySet(), "families")

  private val typesAdapter:
      JsonAdapter<Map<String, AircraftType>> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, AircraftType::class.java), emptySet(), "types")

  override fun fromJson(reader: JsonReader): AircraftFamilyPayload {
    var manufacturers:
        Map<String, AircraftManufacturer>? = null
    var families:
    Map<String, AircraftTypeFamily>? = null
    var types:
    Map<String, AircraftType>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> manufacturers = manufacturersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "manufacturers", "manufacturers", reader)
        1 -> families = familiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("families", "families",
            reader)
        2 -> types = typesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("types_", "types", reader)
        -1 -> {
          // An unrecognised key is skipped by name and by its whole value, so extra fields from
          // the server do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A key that never appeared leaves its local null and throws here, after the whole object has
    // been read.
    return AircraftFamilyPayload(
        manufacturers = manufacturers ?: throw Util.missingProperty("manufacturers", "manufacturers", reader),
        families = families ?: throw Util.missingProperty("families", "families", reader),
        types = types ?: throw Util.missingProperty("types_", "types", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AircraftFamilyPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("manufacturers")
    manufacturersAdapter.toJson(writer, value.manufacturers)
    writer.name("families")
    familiesAdapter.toJson(writer, value.families)
    writer.name("types")
    typesAdapter.toJson(writer, value.types)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("AircraftFamilyPayload").append(')')
  }
}
