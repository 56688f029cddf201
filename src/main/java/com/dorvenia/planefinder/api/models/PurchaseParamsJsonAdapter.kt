/*
 * Reads and writes PurchaseParams as a JSON object with a single required string key, token.
 * Parsing fails in two distinct ways: an explicit null token throws at once, while an absent token
 * is detected only after the whole object has been read.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PurchaseParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PurchaseParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "token")

  override fun toString(): String = "GeneratedJsonAdapter(PurchaseParams)"

  override fun fromJson(reader: JsonReader): PurchaseParams {
    reader.beginObject()
    var token: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here through unexpectedNull; a duplicate token key overwrites the
        // earlier value.
        0 -> token = stringAdapter.fromJson(reader)
        ?: throw unexpectedNull("token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with token still null means the key never appeared, so missingProperty
    // reports it.
    return PurchaseParams(
      token = token ?: throw missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PurchaseParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
