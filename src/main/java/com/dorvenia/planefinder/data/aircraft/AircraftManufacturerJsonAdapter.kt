/*
 * Decodes and encodes AircraftManufacturer as an object with the required string fields name and
 * slug, using the same collect-then-construct approach as AircraftFamilyPayloadJsonAdapter.
 */
package com.dorvenia.planefinder.data.aircraft

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NoWildcardImports")
internal class AircraftManufacturerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AircraftManufacturer>() {

  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "slug")

  /**
   * A single String adapter serves both fields because they share the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): AircraftManufacturer {
    reader.beginObject()
    var name: String? = null
    var slug: String? = null
    while (reader.hasNext()) {
      // Index 0 is name and 1 is slug, following the options order, and -1 marks any other key,
      // which is skipped.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name",
            reader)
        1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Both fields are required: an explicit null throws during reading, and an absent key throws
    // here.
    return AircraftManufacturer(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AircraftManufacturer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes only name and slug, so transientData and families are never emitted.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("AircraftManufacturer").append(')')
  }
}
