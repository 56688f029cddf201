/*
 * Converts PushDeviceState to and from a JSON object whose keys are the property names. Three
 * keys, appVersion, osVersion and pushToken, are required non-null strings and go through
 * stringAdapter. The other three go through nullableStringAdapter and may be absent or null.
 * fromJson fills locals in whatever order the keys arrive and validates the required ones only
 * after endObject, so the full object is consumed before a missing-key error is raised.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PushDeviceStateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushDeviceState>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("appVersion", "osVersion", "locale", "pushToken", "previousPushToken",
        "purchaseToken")

  /**
   * Both adapters come from the same Moshi String lookup; the non-null type only marks that a null
   * result must be rejected by the caller, as the branches below do.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "appVersion")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "locale")

  override fun toString(): String = "GeneratedJsonAdapter(PushDeviceState)"

  override fun fromJson(reader: JsonReader): PushDeviceState {
    reader.beginObject()
    var appVersion: String? = null
    var osVersion: String? = null
    var locale: String? = null
    var pushToken: String? = null
    var previousPushToken: String? = null
    var purchaseToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A value that is present but null fails immediately with unexpectedNull, which names the
        // property.
        0 -> appVersion = stringAdapter.fromJson(reader)
        ?: throw unexpectedNull("appVersion", "appVersion", reader)
        1 -> osVersion = stringAdapter.fromJson(reader)
        ?: throw unexpectedNull("osVersion", "osVersion", reader)
        2 -> locale = nullableStringAdapter.fromJson(reader)
        3 -> pushToken = stringAdapter.fromJson(reader)
        ?: throw unexpectedNull("pushToken", "pushToken", reader)
        4 -> previousPushToken = nullableStringAdapter.fromJson(reader)
        5 -> purchaseToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"appVersion":"1","osVersion":"14","pushToken":"t"} builds a state with locale,
    // previousPushToken and purchaseToken null; leaving out pushToken throws missingProperty here.
    return PushDeviceState(
      appVersion = appVersion ?: throw missingProperty("appVersion", "appVersion", reader),
      osVersion = osVersion ?: throw missingProperty("osVersion", "osVersion", reader),
      locale = locale,
      pushToken = pushToken ?: throw missingProperty("pushToken", "pushToken", reader),
      previousPushToken = previousPushToken,
      purchaseToken = purchaseToken
    )
  }

  override fun toJson(writer: JsonWriter, value: PushDeviceState?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appVersion")
    stringAdapter.toJson(writer, value.appVersion)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value.osVersion)
    // Nullable fields are still named; with the writer's default of not serializing nulls, a null
    // locale leaves the key out.
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value.locale)
    writer.name("pushToken")
    stringAdapter.toJson(writer, value.pushToken)
    writer.name("previousPushToken")
    nullableStringAdapter.toJson(writer, value.previousPushToken)
    writer.name("purchaseToken")
    nullableStringAdapter.toJson(writer, value.purchaseToken)
    writer.endObject()
  }
}
