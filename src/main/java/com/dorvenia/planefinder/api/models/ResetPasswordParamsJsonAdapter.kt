/*
 * Converts ResetPasswordParams to and from a one-key JSON object holding email. Any other key is
 * skipped, and a null or absent email raises an error instead of building the object.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetPasswordParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResetPasswordParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun toString(): String = "GeneratedJsonAdapter(ResetPasswordParams)"

  override fun fromJson(reader: JsonReader): ResetPasswordParams {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If email appears twice, the later value overwrites the earlier one.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResetPasswordParams(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  /**
   * A null value is refused outright, so callers that need null output must use the nullSafe
   * wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value: ResetPasswordParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
