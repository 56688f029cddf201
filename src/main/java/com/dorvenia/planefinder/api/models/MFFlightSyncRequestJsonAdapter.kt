/*
 * Converts MFFlightSyncRequest to and from a JSON object with a single "flight" key, handing that
 * key's value to the MFFlight adapter supplied by Moshi. Unknown keys are skipped. fromJson throws
 * if flight is null or absent.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MFFlightSyncRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MFFlightSyncRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("flight")

    private val mFFlightAdapter: JsonAdapter<MFFlight> = moshi.adapter(
        MFFlight::class.java, emptySet(), "flight"
    )

    override fun fromJson(reader: JsonReader): MFFlightSyncRequest {
        var flight: MFFlight? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The nested object is parsed by mFFlightAdapter, so any error inside the flight
                // itself surfaces from here.
                0 -> flight = mFFlightAdapter.fromJson(reader)
                    ?: throw unexpectedNull("flight", "flight", reader)
            }
        }
        reader.endObject()
        // Runs after endObject; flight can still be null here only when the key never appeared.
        return MFFlightSyncRequest(flight = flight ?: throw missingProperty("flight", "flight", reader))
    }

    override fun toJson(writer: JsonWriter, value: MFFlightSyncRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flight")
        // Produces {"flight": {...}}, with the inner object written by mFFlightAdapter.
        mFFlightAdapter.toJson(writer, value.flight)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MFFlightSyncRequest)"
}
