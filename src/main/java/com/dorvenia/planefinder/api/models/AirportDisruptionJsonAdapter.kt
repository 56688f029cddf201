/*
 * Converts AirportDisruption to and from a JSON object, using one shared adapter per value type
 * obtained from the given Moshi. The string adapter serves both "IATA" and "name", and the
 * DisruptionStats adapter serves both "arrivals" and "departures". fromJson buffers each field as
 * it appears, in any order, then builds the object once the reader has closed it. toJson writes
 * all six keys in the declared order.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class AirportDisruptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AirportDisruption>() {
  /**
   * A key's position in this list is the index selectName returns, so reordering the list would
   * route values to the wrong branch in fromJson. The JSON key is "IATA", while the property is
   * iata.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("IATA", "name", "score", "rank",
      "arrivals", "departures")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iata")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "score")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rank")

  private val disruptionStatsAdapter: JsonAdapter<DisruptionStats> =
      moshi.adapter(DisruptionStats::class.java, emptySet(), "arrivals")

  override fun fromJson(reader: JsonReader): AirportDisruption {
    reader.beginObject()
    var iata: String? = null
    var name: String? = null
    var score: Float? = null
    var rank: Int? = null
    var arrivals: DisruptionStats? = null
    var departures: DisruptionStats? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Every branch rejects an explicit JSON null with unexpectedNull, naming the Kotlin
        // property first and the JSON key second, for example "iata" and "IATA".
        0 -> iata = stringAdapter.fromJson(reader) ?: throw unexpectedNull("iata", "IATA", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> score = floatAdapter.fromJson(reader) ?: throw unexpectedNull("score", "score", reader)
        3 -> rank = intAdapter.fromJson(reader) ?: throw unexpectedNull("rank", "rank", reader)
        4 -> arrivals = disruptionStatsAdapter.fromJson(reader) ?:
            throw unexpectedNull("arrivals", "arrivals", reader)
        5 -> departures = disruptionStatsAdapter.fromJson(reader) ?:
            throw unexpectedNull("departures", "departures", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the six keys absent from the object raises missingProperty here; a key repeated in
    // the input keeps the value read last.
    return AirportDisruption(
        iata = iata ?: throw missingProperty("iata", "IATA", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        score = score ?: throw missingProperty("score", "score", reader),
        rank = rank ?: throw missingProperty("rank", "rank", reader),
        arrivals = arrivals ?: throw missingProperty("arrivals", "arrivals", reader),
        departures = departures ?: throw missingProperty("departures", "departures", reader)
        )
  }

  /**
   * Throws on a null value instead of writing JSON null; callers that need null output wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AirportDisruption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IATA")
    stringAdapter.toJson(writer, value_.iata)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("score")
    floatAdapter.toJson(writer, value_.score)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("arrivals")
    disruptionStatsAdapter.toJson(writer, value_.arrivals)
    writer.name("departures")
    disruptionStatsAdapter.toJson(writer, value_.departures)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AirportDisruption").append(')') }
}
