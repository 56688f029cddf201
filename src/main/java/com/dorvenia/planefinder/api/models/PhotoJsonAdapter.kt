/*
 * Reads and writes Photo as a JSON object whose keys match its property names exactly. fromJson
 * collects the three optional strings in any order, ignoring unknown keys, and builds a Photo even
 * from an empty object. toJson writes the same three names in the same order every time.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhotoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Photo>() {
  /**
   * The positions here are the branch numbers in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authorText", "ningURL", "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "authorText")

  override fun toString(): String = "GeneratedJsonAdapter(Photo)"

  override fun fromJson(reader: JsonReader): Photo {
    reader.beginObject()
    var authorText: String? = null
    var ningURL: String? = null
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> authorText = nullableStringAdapter.fromJson(reader)
        1 -> ningURL = nullableStringAdapter.fromJson(reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Photo(
      authorText = authorText,
      ningURL = ningURL,
      url = url
    )
  }

  /**
   * Null fields are passed to the writer as null; with the writer's default settings, which do not
   * serialize nulls, those names are left out of the output.
   */
  override fun toJson(writer: JsonWriter, value: Photo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authorText")
    nullableStringAdapter.toJson(writer, value.authorText)
    writer.name("ningURL")
    nullableStringAdapter.toJson(writer, value.ningURL)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
