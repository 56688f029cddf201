/*
 * Converts AccountAPIResponse to and from JSON using three delegate adapters obtained from moshi
 * at construction. fromJson walks the object once, stores each recognized field in a nullable
 * local and skips every other key. Only success is required when parsing, and reason and payload
 * stay null if they are missing. toJson writes every field in a fixed order, including null ones.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AccountAPIResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountAPIResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "reason", "payload")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "reason")

  private val nullableSessionPayloadAdapter: JsonAdapter<SessionPayload?> =
      moshi.adapter(SessionPayload::class.java, emptySet(), "payload")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AccountAPIResponse").append(')') }

  override fun fromJson(reader: JsonReader): AccountAPIResponse {
      var success: Boolean? = null
      var reason: String? = null
      var payload: SessionPayload? = null

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
              1 -> {
                  reason = nullableStringAdapter.fromJson(reader)
              }
              // Unlike the generic adapter, a null or missing payload is accepted, so
              // {"success":false} parses with payload null.
              2 -> payload = nullableSessionPayloadAdapter.fromJson(reader)
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      return AccountAPIResponse(
          success = success ?: throw Util.missingProperty("success", "success", reader),
          reason = reason,
          payload = payload
      )
  }

  override fun toJson(writer: JsonWriter, value_: AccountAPIResponse?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("success")
      booleanAdapter.toJson(writer, value_.success)
      writer.name("reason")
      nullableStringAdapter.toJson(writer, value_.reason)
      writer.name("payload")
      // A null payload is written as "payload": null rather than being left out.
      nullableSessionPayloadAdapter.toJson(writer, value_.payload)
      writer.endObject()
  }
}
