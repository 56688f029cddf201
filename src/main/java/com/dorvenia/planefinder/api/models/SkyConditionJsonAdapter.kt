/*
 * Converts a SkyCondition to and from a JSON object with the keys sky_cover and cloud_base_ft_agl.
 * Both fields are required. fromJson throws on an explicit null as soon as it reads it, and on a
 * missing key once the object has ended. toJson rejects a null SkyCondition.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SkyConditionJsonAdapter(moshi: Moshi) : JsonAdapter<SkyCondition>() {
  /**
   * Position 0 is sky_cover and 1 is cloud_base_ft_agl, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sky_cover", "cloud_base_ft_agl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "skyCover")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "cloudBaseFtAgl")

  override fun toString(): String = "GeneratedJsonAdapter(SkyCondition)"

  override fun fromJson(reader: JsonReader): SkyCondition {
    var skyCover: String? = null
    var cloudBase: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> skyCover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skyCover", "sky_cover", reader)
        1 -> cloudBase = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cloudBaseFtAgl", "cloud_base_ft_agl", reader)
        -1 -> {
          // Unknown keys are skipped together with their value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Util.missingProperty names both the Kotlin property and the JSON key, for example
    // cloudBaseFtAgl and cloud_base_ft_agl.
    return SkyCondition(
        skyCover ?: throw Util.missingProperty("skyCover", "sky_cover", reader),
        cloudBase ?: throw Util.missingProperty("cloudBaseFtAgl", "cloud_base_ft_agl", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: SkyCondition?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("sky_cover")
    stringAdapter.toJson(writer, value.skyCover)
    writer.name("cloud_base_ft_agl")
    longAdapter.toJson(writer, value.cloudBaseFtAgl)
    writer.endObject()
  }
}
