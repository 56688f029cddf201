/*
 * Reads and writes the Aircraft variant of SearchResultPayload as a JSON object whose score, type
 * and data keys are all required. fromJson hands the nested data object to the adapter Moshi
 * provides for SearchData.Aircraft. It collects all three values while scanning keys in any order
 * and constructs the payload only after the object closes.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchResultPayload_AircraftJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultPayload.Aircraft>() {
    private val options: JsonReader.Options = JsonReader.Options.of("score", "type", "data")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "score")

    /**
     * type is taken from the JSON as sent, not inferred from the subclass, so an Aircraft payload
     * can carry any ItemType; toResultItem later uses it as the row.
     */
    private val searchResultTypeAdapter: JsonAdapter<ItemType> =
        moshi.adapter(ItemType::class.java, emptySet(), "type")

    private val aircraftAdapter: JsonAdapter<SearchData.Aircraft> =
        moshi.adapter(SearchData.Aircraft::class.java, emptySet(), "data")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchResultPayload.Aircraft)"
    }

    /**
     * A key sent as null fails inside the loop with unexpectedNull, and an absent key fails after
     * endObject with missingProperty. Both errors report the data key under the property name
     * data_.
     */
    override fun fromJson(reader: JsonReader): SearchResultPayload.Aircraft {
        var score: Double? = null
        var type: ItemType? = null
        var data: SearchData.Aircraft? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    score = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("score", "score", reader)
                }
                1 -> {
                    type = searchResultTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    data = aircraftAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()

        return SearchResultPayload.Aircraft(
            score = score ?: throw Util.missingProperty("score", "score", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    /**
     * Writes score, type and data in that order; a null value must be handled by wrapping the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SearchResultPayload.Aircraft?) {
        val value_ = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("score")
        doubleAdapter.toJson(writer, value_.score)
        writer.name("type")
        searchResultTypeAdapter.toJson(writer, value_.type)
        writer.name("data")
        aircraftAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
