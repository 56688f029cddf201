/*
 * Reads and writes a PlaybackRecordingDenylist as a JSON object with the keys pfUserIds and
 * bugsnagIds, through one shared adapter for List<String>. fromJson clears one mask bit per key it
 * finds. It calls the plain constructor when both keys are present, or a cached reflective
 * constructor that fills the missing list with its empty default.
 */
package com.dorvenia.planefinder.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlaybackRecordingDenylistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaybackRecordingDenylist>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pfUserIds",
      "bugsnagIds")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "pfUserIds")

  @Volatile
  private var constructorRef: Constructor<PlaybackRecordingDenylist>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "PlaybackRecordingDenylist" + ")"

  override fun fromJson(reader: JsonReader): PlaybackRecordingDenylist {
    var pfUserIds: List<String>? = null
    var bugsnagIds: List<String>? = null
    // Bit 0 tracks pfUserIds and bit 1 tracks bugsnagIds, so both present leaves 0xfffffffc. Only
    // pfUserIds present leaves 0xfffffffe, which sends control to the reflective branch with
    // bugsnagIds defaulted to an empty list.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null list throws rather than becoming empty; an empty JSON array is accepted.
          pfUserIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pfUserIds",
              "pfUserIds", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          bugsnagIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bugsnagIds",
              "bugsnagIds", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters present, we can use a constructor call to delegate the default values
      return PlaybackRecordingDenylist(
          pfUserIds = pfUserIds as List<String>,
          bugsnagIds = bugsnagIds as List<String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor. Note that this will only provide
      // our own default parameter values - for anything else, it will pass `null` values instead.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PlaybackRecordingDenylist>
          = this.constructorRef ?:
          PlaybackRecordingDenylist::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The bit still set in the mask makes the constructor ignore the null passed for a missing
      // list and use emptyList() instead.
      return localConstructor.newInstance(
          pfUserIds,
          bugsnagIds,
          mask0,
          null
      )
    }
  }

  /**
   * Both lists are always written, so output read back takes the all-present path.
   */
  override fun toJson(writer: JsonWriter, value: PlaybackRecordingDenylist?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pfUserIds")
    listOfStringAdapter.toJson(writer, value.pfUserIds)
    writer.name("bugsnagIds")
    listOfStringAdapter.toJson(writer, value.bugsnagIds)
    writer.endObject()
  }
}
