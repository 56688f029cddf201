package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatJsonAdapter(moshi: Moshi) : JsonAdapter<Stat>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("ts", "on_time", "delayed", "very_delayed", "cancelled")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "onTimeRatio")

  override fun toString(): String = "GeneratedJsonAdapter(Stat)"

  override fun fromJson(reader: JsonReader): Stat {
    var ts: Long? = null
    val ratios = arrayOfNulls<Float>(4)
    reader.beginObject()
    while (reader.hasNext()) {
      when (val index = reader.selectName(options)) {
        0 -> ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "ts", reader)
        1, 2, 3, 4 -> ratios[index - 1] = floatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(NAMES[index], JSON_NAMES[index], reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    fun ratio(i: Int) = ratios[i - 1] ?: throw Util.missingProperty(NAMES[i], JSON_NAMES[i], reader)
    return Stat(ts ?: throw Util.missingProperty("timestamp", "ts", reader), ratio(1), ratio(2), ratio(3), ratio(4))
  }

  override fun toJson(writer: JsonWriter, value: Stat?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("ts")
    longAdapter.toJson(writer, value.timestamp)
    listOf(value.onTimeRatio, value.delayed, value.veryDelayed, value.cancelled).forEachIndexed { i, ratio ->
      writer.name(JSON_NAMES[i + 1])
      floatAdapter.toJson(writer, ratio)
    }
    writer.endObject()
  }

  private companion object {
    val NAMES = arrayOf("timestamp", "onTimeRatio", "delayed", "veryDelayed", "cancelled")
    val JSON_NAMES = arrayOf("ts", "on_time", "delayed", "very_delayed", "cancelled")
  }
}
