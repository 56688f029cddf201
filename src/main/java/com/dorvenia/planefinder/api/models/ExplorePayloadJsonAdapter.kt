/*
 * Converts ExplorePayload to and from a JSON object with Moshi's streaming reader and writer. Key
 * names are matched through a prebuilt options table, and each list is handed to a list adapter
 * taken from the Moshi instance at construction. Reading fills nullable locals key by key and
 * builds the payload only after the object ends, failing if any of the four was never seen.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** @see ExplorePayload */
public class ExplorePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ExplorePayload>() {
    /**
     * selectName returns positions in this table, so the order here must match the when branches
     * in fromJson (trending is 0, disruption is 3).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trending", "squawk", "notable", "disruption")

    private val listOfTrendingFlightAdapter: JsonAdapter<List<TrendingFlight>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, TrendingFlight::class.java), emptySet(), "trending")

    /**
     * This one adapter serves both squawk and notable, because both are List<HistoricFlight>.
     */
    private val listOfHistoricFlightAdapter: JsonAdapter<List<HistoricFlight>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, HistoricFlight::class.java), emptySet(), "squawk")

    private val listOfAirportDisruptionAdapter: JsonAdapter<List<AirportDisruption>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, AirportDisruption::class.java), emptySet(), "disruption")

    /**
     * The capacity of 36 equals the length of the result, GeneratedJsonAdapter(ExplorePayload).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ExplorePayload").append(')')
    }

    override fun fromJson(reader: JsonReader): ExplorePayload {
        var trending: List<TrendingFlight>? = null
        var squawk: List<HistoricFlight>? = null
        var notable: List<HistoricFlight>? = null
        var disruption: List<AirportDisruption>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, since each branch overwrites the
            // local. An explicit JSON null throws instead of being stored.
            when (reader.selectName(options)) {
                0 -> trending = listOfTrendingFlightAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trending", "trending", reader)
                1 -> squawk = listOfHistoricFlightAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("squawk", "squawk", reader)
                2 -> notable = listOfHistoricFlightAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notable", "notable", reader)
                3 -> disruption = listOfAirportDisruptionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("disruption", "disruption", reader)
                -1 -> {
                    // Keys outside the options table give -1. Both the name and its value must be
                    // consumed so that the reader sits on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, and that fails here as a missing
        // property.
        return ExplorePayload(
            trending = trending ?: throw Util.missingProperty("trending", "trending", reader),
            squawk = squawk ?: throw Util.missingProperty("squawk", "squawk", reader),
            notable = notable ?: throw Util.missingProperty("notable", "notable", reader),
            disruption = disruption ?: throw Util.missingProperty("disruption", "disruption", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ExplorePayload?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same fixed order as the options table.
        writer.beginObject()
        writer.name("trending")
        listOfTrendingFlightAdapter.toJson(writer, value.trending)
        writer.name("squawk")
        listOfHistoricFlightAdapter.toJson(writer, value.squawk)
        writer.name("notable")
        listOfHistoricFlightAdapter.toJson(writer, value.notable)
        writer.name("disruption")
        listOfAirportDisruptionAdapter.toJson(writer, value.disruption)
        writer.endObject()
    }
}
