/*
 * Serializes FilterAltitudeRule as a JSON object with "values" and "v". fromJson loops over the
 * object's keys, decoding the two it knows and skipping others, and uses a bitmask to remember
 * whether the version was given. A complete object goes through the ordinary constructor; one
 * missing "v" goes through a reflected default-argument constructor, kept in constructorRef after
 * its first lookup, so the declared default of 1 is used. toJson emits both keys regardless.
 */
package com.dorvenia.planefinder.data.filters.models

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterAltitudeRuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterAltitudeRule>() {

  /**
   * selectName maps "values" to 0 and "v" to 1, following this order; unlisted keys give -1 and
   * are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("values", "v")

  private val valuesAdapter: JsonAdapter<List<FilterRangeValue>> = moshi.adapter(
    Types.newParameterizedType(MutableList::class.java, FilterRangeValue::class.java),
    emptySet(),
    "values",
  )

  private val versionAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.java,
    emptySet(),
    "version",
  )

  /**
   * The reflected constructor is reused across calls once found; an overlapping first lookup only
   * repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<FilterAltitudeRule>? = null

  /**
   * 40 is the precise length: 21 for the prefix, 18 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("FilterAltitudeRule").append(')')
  }

  override fun fromJson(reader: JsonReader): FilterAltitudeRule {
    var values: List<FilterRangeValue>? = null
    var version: Int? = 0
    // -1 has all bits set; reading "v" clears bit 1, so the only possible results are -1 and
    // 0xfffffffd.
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
          // Unknown keys are consumed name and value together, keeping the reader aligned for the
          // next hasNext.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Matches only after "v" was decoded, meaning no parameter needs its default.
    if (mask0 == 0xfffffffd.toInt()) {
      return FilterAltitudeRule(
        values ?: throw Util.missingProperty("values", "values", reader),
        version as Int,
      )
    } else {
      val localConstructor: Constructor<FilterAltitudeRule> = this.constructorRef
        ?: FilterAltitudeRule::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
      // A mask of -1 marks version as defaulted, so the 0 passed here is replaced by 1; null fills
      // the marker slot.
      return localConstructor.newInstance(
        values ?: throw Util.missingProperty("values", "values", reader),
        version,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FilterAltitudeRule?) {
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
