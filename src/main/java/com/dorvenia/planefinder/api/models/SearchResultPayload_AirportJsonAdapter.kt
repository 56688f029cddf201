/*
 * Converts between a JSON object with the keys "score", "type" and "data" and a
 * SearchResultPayload.Airport, passing each value to an adapter taken from the Moshi instance at
 * construction. fromJson accepts the keys in any order and checks for missing ones only after the
 * whole object is read, while toJson always writes them in the fixed order score, type, data.
 */
package com.dorvenia.planefinder.api.models

import b7.Strings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SearchResultPayload_AirportJsonAdapter(moshi: Moshi) :
  JsonAdapter<SearchResultPayload.Airport>() {
  /**
   * The position of each name here is the index selectName returns, so branches 0, 1 and 2 in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("score", "type", "data")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "score")

  private val searchResultTypeAdapter: JsonAdapter<ItemType> =
      moshi.adapter(ItemType::class.java, emptySet(), "type")

  private val airportAdapter: JsonAdapter<SearchData.Airport> = moshi.adapter(
      SearchData.Airport::class.java, emptySet(), "data")


  override fun fromJson(reader: JsonReader): SearchResultPayload.Airport {
    var score: Double? = null
    var type: ItemType? = null
    var airportData: SearchData.Airport? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves an unknown name unread, so both the name and its whole value must be
          // skipped before the next key.
          reader.skipName()
          reader.skipValue()
        }

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> score = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
          "score", reader)

        1 -> type = searchResultTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "type", "type", reader)

        2 -> airportData = airportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and the first such one in argument order
    // (score, then type, then data) raises a JsonDataException naming it.
    return SearchResultPayload.Airport(
      score ?: throw Util.missingProperty("score", "score", reader),
      type ?: throw Util.missingProperty("type", "type", reader),
      airportData ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchResultPayload.Airport?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("score")
    doubleAdapter.toJson(writer, value.score)
    writer.name("type")
    searchResultTypeAdapter.toJson(writer, value.type)
    writer.name("data")
    airportAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = Strings.withCapacity(49,
      "GeneratedJsonAdapter(SearchResultPayload.Airport)")
}
