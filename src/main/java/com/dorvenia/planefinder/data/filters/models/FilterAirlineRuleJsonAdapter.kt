/*
 * Reads and writes FilterAirlineRule as a JSON object keyed "values" and "v". fromJson accepts the
 * keys in any order, skips unknown ones and records in a bitmask whether "v" appeared. Without
 * "v", a reflective default-argument constructor, cached in constructorRef, supplies the class's
 * own version default. toJson always writes both keys.
 */
package com.dorvenia.planefinder.data.filters.models

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterAirlineRuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterAirlineRule>() {

  /**
   * Order sets the indices selectName returns: 0 for "values", 1 for "v" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("values", "v")

  private val valuesAdapter: JsonAdapter<List<String>> = moshi.adapter(
    Types.newParameterizedType(MutableList::class.java, String::class.java),
    emptySet(),
    "values",
  )

  private val versionAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.java,
    emptySet(),
    "version",
  )

  @Volatile
  private var constructorRef: Constructor<FilterAirlineRule>? = null

  /**
   * 39 is the exact length: a 21-character prefix, a 17-character name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("FilterAirlineRule").append(')')
  }

  override fun fromJson(reader: JsonReader): FilterAirlineRule {
    var values: List<String>? = null
    var version: Int? = 0
    // Starts with every bit set, and only bit 1 (version) is ever cleared, so after the loop it is
    // either -1 or 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> values = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
        1 -> {
          version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "v", reader)
          // Bit 1 cleared: the version was present, so no default is needed
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when "v" was read, so every argument is known and no reflection is needed.
    if (mask0 == 0xfffffffd.toInt()) {
      return FilterAirlineRule(
        values ?: throw Util.missingProperty("values", "values", reader),
        version as Int,
      )
    } else {
      val localConstructor: Constructor<FilterAirlineRule> = this.constructorRef
        ?: FilterAirlineRule::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
      // The mask tells the synthetic constructor to ignore the placeholder version 0 and use the
      // declared default; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
        values ?: throw Util.missingProperty("values", "values", reader),
        version,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FilterAirlineRule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("values")
    valuesAdapter.toJson(writer, value_.values)
    writer.name("v")
    versionAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
