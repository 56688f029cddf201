/*
 * Converts Statistics to and from a JSON object with Moshi. Both list fields go through one shared
 * adapter. Reading accepts keys in any order, skips unknown ones and leaves missing ones null.
 * Writing puts daily_stats before hourly_stats.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class StatisticsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Statistics>() {
  /**
   * The order of the names matters: selectName returns 0 for daily_stats and 1 for hourly_stats,
   * and the when branches in fromJson depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("daily_stats", "hourly_stats")

  /**
   * Both fields are List<Stat>, so a single adapter serves both of them.
   */
  private val nullableListOfStatAdapter: JsonAdapter<List<Stat>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Stat::class.java),
      emptySet(), "dailyStats")

  public override fun fromJson(reader: JsonReader): Statistics {
    // A key that is absent from the JSON leaves its field null. If a key repeats, the last value
    // wins.
    var dailyStats: List<Stat>? = null
    var hourlyStats: List<Stat>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the name matched neither option. Skipping the name and its value lets
      // reading go on at the next key.
      when (reader.selectName(options)) {
        0 -> dailyStats = nullableListOfStatAdapter.fromJson(reader)
        1 -> hourlyStats = nullableListOfStatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Statistics(
        dailyStats = dailyStats,
        hourlyStats = hourlyStats
    )
  }

  public override fun toJson(writer: JsonWriter, value: Statistics?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("daily_stats")
    nullableListOfStatAdapter.toJson(writer, value.dailyStats)
    writer.name("hourly_stats")
    nullableListOfStatAdapter.toJson(writer, value.hourlyStats)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Statistics").append(')')}
}
