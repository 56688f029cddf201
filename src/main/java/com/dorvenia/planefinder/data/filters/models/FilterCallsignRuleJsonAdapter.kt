/*
 * Maps FilterCallsignRule to and from JSON objects with the keys "values" and "v". fromJson
 * decodes known keys in any order, skips the rest, and clears a bit in mask0 when "v" is read.
 * When all arguments are present it calls the constructor directly; otherwise it uses the Kotlin
 * default-argument constructor, found by reflection once and cached, so the version falls back to
 * 1. toJson always writes "values" then "v".
 */
package com.dorvenia.planefinder.data.filters.models

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterCallsignRuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterCallsignRule>() {

  /**
   * Indices follow this order: 0 for "values", 1 for "v"; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("values", "v")

  private val valuesAdapter: JsonAdapter<List<FilterStringValue>> = moshi.adapter(
    Types.newParameterizedType(MutableList::class.java, FilterStringValue::class.java),
    emptySet(),
    "values",
  )

  private val versionAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.java,
    emptySet(),
    "version",
  )

  /**
   * Set on the first object lacking "v" and reused afterwards; a concurrent first use at most
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FilterCallsignRule>? = null

  /**
   * Sized to the output exactly: 21 prefix characters, 18 for the class name and one ')'.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("FilterCallsignRule").append(')')
  }

  override fun fromJson(reader: JsonReader): FilterCallsignRule {
    var values: List<FilterStringValue>? = null
    // The 0 is only a placeholder and is discarded in favour of the default 1 whenever "v" is
    // absent.
    var version: Int? = 0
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
    // Equal only when "v" was read; "values" has no default and is checked separately.
    if (mask0 == 0xfffffffd.toInt()) {
      return FilterCallsignRule(
        values ?: throw Util.missingProperty("values", "values", reader),
        version as Int,
      )
    } else {
      val localConstructor: Constructor<FilterCallsignRule> = this.constructorRef
        ?: FilterCallsignRule::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
      // mask0 still -1 tells the synthetic constructor to apply the default version; the final
      // null fills the marker parameter.
      return localConstructor.newInstance(
        values ?: throw Util.missingProperty("values", "values", reader),
        version,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FilterCallsignRule?) {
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
