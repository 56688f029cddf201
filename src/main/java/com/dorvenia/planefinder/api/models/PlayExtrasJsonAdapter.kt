/*
 * Maps PlayExtras to and from a JSON object with the keys basePlanId and offerId. Both are
 * optional: a missing key or a JSON null leaves the property null. Unknown keys are skipped, so {}
 * parses to PlayExtras(null, null).
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlayExtrasJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayExtras>() {
  /**
   * Indexes 0 and 1 here must line up with the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("basePlanId", "offerId")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "basePlanId")

  override fun toString(): String = "GeneratedJsonAdapter(PlayExtras)"

  override fun fromJson(reader: JsonReader): PlayExtras {
    reader.beginObject()
    var basePlanId: String? = null
    var offerId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> basePlanId = nullableStringAdapter.fromJson(reader)
        1 -> offerId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlayExtras(
      basePlanId = basePlanId,
      offerId = offerId
    )
  }

  /**
   * Throws for a null PlayExtras itself; callers that need null support wrap this adapter with
   * nullSafe(), which handles null before this method is reached.
   */
  override fun toJson(writer: JsonWriter, value: PlayExtras?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("basePlanId")
    nullableStringAdapter.toJson(writer, value.basePlanId)
    writer.name("offerId")
    nullableStringAdapter.toJson(writer, value.offerId)
    writer.endObject()
  }
}
