/*
 * Converts a Stat to and from JSON. fromJson keeps the four ratios and the three count maps in
 * arrays indexed by each key's options position. The companion's name arrays use the same indexing
 * for error messages and written keys. ts and the four ratios are required, n defaults to 0, and a
 * missing count map becomes empty.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StatJsonAdapter(moshi: Moshi) : JsonAdapter<Stat>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("ts", "on_time", "delayed", "very_delayed", "cancelled", "n", "airlines", "aircraft", "countries")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "onTimeRatio")

  private val countsAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Integer::class.java))

  override fun toString(): String = "GeneratedJsonAdapter(Stat)"

  override fun fromJson(reader: JsonReader): Stat {
    var ts: Long? = null
    // A ratio's slot is its options position minus one: on_time (1) goes to slot 0 and cancelled
    // (4) to slot 3.
    val ratios = arrayOfNulls<Float>(4)
    var n = 0
    val counts = arrayOfNulls<Map<String, Int>>(3)
    reader.beginObject()
    while (reader.hasNext()) {
      when (val index = reader.selectName(options)) {
        0 -> ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "ts", reader)
        1, 2, 3, 4 -> ratios[index - 1] = floatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(NAMES[index], JSON_NAMES[index], reader)
        // n is read straight off the reader as an integer. It stays 0 when the key is absent.
        5 -> n = reader.nextInt()
        // A JSON null for a count map leaves its slot null, and the slot becomes an empty map when
        // the Stat is built.
        6, 7, 8 -> counts[index - 6] = countsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If very_delayed is missing, ratio(3) finds slot 2 empty and throws, naming veryDelayed and
    // very_delayed.
    fun ratio(i: Int) = ratios[i - 1] ?: throw Util.missingProperty(NAMES[i], JSON_NAMES[i], reader)
    return Stat(ts ?: throw Util.missingProperty("timestamp", "ts", reader), ratio(1), ratio(2), ratio(3), ratio(4), n,
        counts[0].orEmpty(), counts[1].orEmpty(), counts[2].orEmpty())
  }

  override fun toJson(writer: JsonWriter, value: Stat?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("ts")
    longAdapter.toJson(writer, value.timestamp)
    // This list follows options positions 1 to 4, so item i is written under JSON_NAMES[i + 1].
    // Index 0 of that array is ts.
    listOf(value.onTimeRatio, value.delayed, value.veryDelayed, value.cancelled).forEachIndexed { i, ratio ->
      writer.name(JSON_NAMES[i + 1])
      floatAdapter.toJson(writer, ratio)
    }
    writer.name("n").value(value.n)
    listOf(value.airlines, value.aircraft, value.countries).forEachIndexed { i, counts ->
      writer.name(COUNT_NAMES[i])
      countsAdapter.toJson(writer, counts)
    }
    writer.endObject()
  }

  private companion object {
    /**
     * Both name arrays are indexed by options positions 0 to 4 and must stay in step with the
     * options list.
     */
    val NAMES = arrayOf("timestamp", "onTimeRatio", "delayed", "veryDelayed", "cancelled")
    val JSON_NAMES = arrayOf("ts", "on_time", "delayed", "very_delayed", "cancelled")
    val COUNT_NAMES = arrayOf("airlines", "aircraft", "countries")
  }
}
