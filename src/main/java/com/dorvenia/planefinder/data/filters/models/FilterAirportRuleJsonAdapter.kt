/*
 * Converts FilterAirportRule to and from a JSON object with keys "values" and "v". fromJson reads
 * keys in any order, skips unknown ones, and tracks in mask0 whether "v" was present. If it was,
 * the normal constructor is called; if not, a Kotlin default-argument constructor is looked up
 * once by reflection, cached, and lets the class default of 1 apply. toJson writes both keys every
 * time.
 */
package com.dorvenia.planefinder.data.filters.models

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterAirportRuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterAirportRule>() {

  /**
   * The position of each name is the index selectName returns; a key outside this list, including
   * "version", yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("values", "v")

  private val valuesAdapter: JsonAdapter<List<DestinationDescriptor>> = moshi.adapter(
    Types.newParameterizedType(MutableList::class.java, DestinationDescriptor::class.java),
    emptySet(),
    "values",
  )

  private val versionAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.java,
    emptySet(),
    "version",
  )

  /**
   * Filled on the first object read without "v"; concurrent first calls may each look it up, and
   * either result works.
   */
  @Volatile
  private var constructorRef: Constructor<FilterAirportRule>? = null

  /**
   * Capacity 39 matches the result: 21 characters of prefix, 17 of class name and 1 for ')'.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("FilterAirportRule").append(')')
  }

  override fun fromJson(reader: JsonReader): FilterAirportRule {
    var values: List<DestinationDescriptor>? = null
    // A placeholder only: if "v" never appears, the mask makes the constructor substitute the
    // default 1 for this 0.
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
    // A missing "values" still throws here or below, since that field has no default.
    if (mask0 == 0xfffffffd.toInt()) {
      return FilterAirportRule(
        values ?: throw Util.missingProperty("values", "values", reader),
        version as Int,
      )
    } else {
      // The two primitive Int entries are the version and the mask; the marker class completes the
      // synthetic signature.
      val localConstructor: Constructor<FilterAirportRule> = this.constructorRef
        ?: FilterAirportRule::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
      return localConstructor.newInstance(
        values ?: throw Util.missingProperty("values", "values", reader),
        version,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FilterAirportRule?) {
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
