/*
 * Reads and writes a SearchData.Airport as a JSON object with two optional string keys, iata and
 * icao, which share one nullable String adapter.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchData_AirportJsonAdapter(moshi: Moshi) : JsonAdapter<SearchData.Airport>() {
    private val options: JsonReader.Options = JsonReader.Options.of("iata", "icao")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "iata")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchData.Airport)"
    }

    /**
     * Neither key is required, so {} yields an Airport with both codes null, the same shape as the
     * fallback in SearchResultPayload. Unknown keys are skipped, and a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): SearchData.Airport {
        var iata: String? = null
        var icao: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> iata = nullableStringAdapter.fromJson(reader)
                1 -> icao = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return SearchData.Airport(
            iata = iata,
            icao = icao,
        )
    }

    /**
     * Rejects a null value unless the adapter is wrapped with nullSafe(); otherwise it writes
     * iata, then icao.
     */
    override fun toJson(writer: JsonWriter, value: SearchData.Airport?) {
        val value_ = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("iata")
        nullableStringAdapter.toJson(writer, value_.iata)
        writer.name("icao")
        nullableStringAdapter.toJson(writer, value_.icao)
        writer.endObject()
    }
}
