/*
 * Reads and writes APIResponse JSON for one concrete payload type, passed as the single entry of
 * types. Three delegate adapters are created once from moshi, one for each field. fromJson matches
 * keys by their index in options, keeps the values in nullable locals, and builds the result once
 * the object closes. toJson writes all three names in a fixed order. success and payload must be
 * present and non-null, while reason may be absent or null.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal class APIResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<APIResponse<T>>() {
  init {
      // types[0] is used below as the payload type, so exactly one type argument is accepted.
      require(types.size == 1) {
          "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
      }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("success", "reason", "payload")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "reason")

  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "payload")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("APIResponse").append(')') }

  override fun fromJson(reader: JsonReader): APIResponse<T> {
      var success: Boolean? = null
      var reason: String? = null
      var payload: T? = null

      reader.beginObject()
      while (reader.hasNext()) {
          // selectName gives the key's index in options (0 success, 1 reason, 2 payload), or -1
          // for any other key.
          when (reader.selectName(options)) {
              0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
              1 -> {
                  reason = nullableStringAdapter.fromJson(reader)
              }
              // A payload that is present but JSON null throws here, whereas a null reason is
              // kept.
              2 -> payload = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull( "payload", "payload", reader)
              -1 -> {
                  // Both the name and its whole value are skipped, so unknown fields, even nested
                  // ones, leave the reader positioned at the next key.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // A missing key throws missingProperty here, which differs from the unexpectedNull error
      // raised inside the loop for an explicit null.
      return APIResponse<T>(
          success = success ?: throw Util.missingProperty("success", "success", reader),
          reason = reason,
          payload = payload ?: throw Util.missingProperty( "payload", "payload", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: APIResponse<T>?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("success")
      booleanAdapter.toJson(writer, value_.success)
      writer.name("reason")
      nullableStringAdapter.toJson(writer, value_.reason)
      writer.name("payload")
      tNullableAnyAdapter.toJson(writer, value_.payload)
      writer.endObject()
  }
}
