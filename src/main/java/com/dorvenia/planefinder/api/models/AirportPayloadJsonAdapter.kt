/*
 * Converts AirportPayload to and from JSON with Moshi, passing each field to a delegate adapter
 * that is built once in the constructor. fromJson accepts fields in any order and skips unknown
 * names, and only overview is required. toJson writes all five names in a fixed order.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AirportPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AirportPayload>() {
  /**
   * The order of these names sets the indices 0 to 4 that selectName returns, so the when branches
   * in fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("overview", "daylight_times",
      "departure_stats", "arrival_stats", "weather")

  private val overviewAdapter: JsonAdapter<Overview> = moshi.adapter<Overview>(Overview::class.java,
      emptySet(), "overview")

  private val nullableListOfDaylightTimeAdapter: JsonAdapter<List<DaylightTime>?> =
      moshi.adapter<List<DaylightTime>?>(Types.newParameterizedType(List::class.java,
      DaylightTime::class.java), emptySet(), "daylightTimes")

  /**
   * Departure and arrival stats share this adapter; the departureStats label is only the field
   * name passed to moshi.adapter.
   */
  private val nullableStatisticsAdapter: JsonAdapter<Statistics?> =
      moshi.adapter<Statistics?>(Statistics::class.java, emptySet(), "departureStats")

  /**
   * Keys are read with Moshi's Long adapter, so every JSON object key in weather must be a whole
   * number.
   */
  private val nullableMapOfLongNullableWeatherAdapter: JsonAdapter<Map<Long, Weather?>?> =
      moshi.adapter<Map<Long, Weather?>?>(Types.newParameterizedType(Map::class.java, Long::class.javaObjectType,
      Weather::class.java), emptySet(), "weather")

  @Suppress("DEPRECATION", "UNCHECKED_CAST", "USELESS_CAST")
  override fun fromJson(reader: JsonReader): AirportPayload {
    var overview: Overview? = null
    var daylightTimes: List<DaylightTime>? = null
    var departureStats: Statistics? = null
    var arrivalStats: Statistics? = null
    var weather: Map<Long, Weather?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown name, the name and its value are both discarded so the loop moves on to
          // the next pair.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for overview fails here, while a missing overview key fails later,
        // when the payload is built.
        0 -> overview = overviewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overview", "overview", reader)
        // Optional fields accept null, and a repeated key overwrites the earlier value.
        1 -> daylightTimes = nullableListOfDaylightTimeAdapter.fromJson(reader)
        2 -> departureStats = nullableStatisticsAdapter.fromJson(reader)
        3 -> arrivalStats = nullableStatisticsAdapter.fromJson(reader)
        4 -> weather = nullableMapOfLongNullableWeatherAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: an object that holds only overview yields a payload whose four other fields are
    // null.
    return AirportPayload(
        overview = overview ?: throw Util.missingProperty("overview", "overview", reader),
        daylightTimes = daylightTimes,
        departureStats = departureStats,
        arrivalStats = arrivalStats,
        weather = weather
        )
  }

  override fun toJson(writer: JsonWriter, value_: AirportPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // airport is not written, so it does not survive a round trip and must be set again with
    // initialize.
    writer.beginObject()
    writer.name("overview")
    overviewAdapter.toJson(writer, value_.overview)
    writer.name("daylight_times")
    nullableListOfDaylightTimeAdapter.toJson(writer, value_.daylightTimes)
    writer.name("departure_stats")
    nullableStatisticsAdapter.toJson(writer, value_.departureStats)
    writer.name("arrival_stats")
    nullableStatisticsAdapter.toJson(writer, value_.arrivalStats)
    writer.name("weather")
    nullableMapOfLongNullableWeatherAdapter.toJson(writer, value_.weather)
    writer.endObject()
  }

  /**
   * 36 is the exact length of GeneratedJsonAdapter(AirportPayload).
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AirportPayload").append(')')
    }
}
