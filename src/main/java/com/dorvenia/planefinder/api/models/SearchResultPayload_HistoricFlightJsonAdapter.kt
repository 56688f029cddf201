package com.dorvenia.planefinder.api.models

import b7.Strings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Every field is required: an object lacking score, type or data, or holding null for one, throws
 * instead of being built.
 */
internal class SearchResultPayload_HistoricFlightJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultPayload.HistoricFlight>() {
  /**
   * These positions are the branch numbers in fromJson, so adding or reordering a name must be
   * matched there.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("score", "type", "data")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "score")

  private val searchResultTypeAdapter: JsonAdapter<ItemType> =
      moshi.adapter(ItemType::class.java, emptySet(), "type")

  private val historicFlightAdapter: JsonAdapter<SearchData.HistoricFlight> =
      moshi.adapter(SearchData.HistoricFlight::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): SearchResultPayload.HistoricFlight {
    var score: Double? = null
    var type: ItemType? = null
    var historicFlightData: SearchData.HistoricFlight? = null
    reader.b()
    while (reader.f()) {
      when (reader.J(options)) {
        -1 -> {
          // This branch assigns nothing, so keys outside options never reach the result.
          reader.M()
          reader.b0()
        }

        // Null throws at once here, while a key that never appears is caught after the loop. A
        // repeated key overwrites, so its last value wins.
        0 -> score = doubleAdapter.fromJson(reader) ?: throw Util.l("score",
          "score", reader)

        1 -> type = searchResultTypeAdapter.fromJson(reader) ?: throw Util.l(
            "type", "type", reader)

        2 -> historicFlightData = historicFlightAdapter.fromJson(reader) ?: throw Util.l(
            "data_", "data", reader)
      }
    }
    reader.d()
    return SearchResultPayload.HistoricFlight(
      score ?: throw Util.f("score", "score", reader),
      type ?: throw Util.f("type", "type", reader),
      historicFlightData ?: throw Util.f("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchResultPayload.HistoricFlight?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.f("score")
    doubleAdapter.toJson(writer, value.score)
    writer.f("type")
    searchResultTypeAdapter.toJson(writer, value.type)
    writer.f("data")
    historicFlightAdapter.toJson(writer, value.data)
    writer.d()
  }

  /**
   * 56 is the exact length of the string: 21 for the prefix, 34 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = Strings.withCapacity(56,
      "GeneratedJsonAdapter(SearchResultPayload.HistoricFlight)")
}
