/*
 * Converts a server reply that has no payload between JSON and APIResponseNoPayload, using only
 * its "success" and "reason" keys. fromJson reads the object once, matches each key to an index in
 * options, and builds the result only after endObject. The two value adapters come from the Moshi
 * passed in at construction. toJson writes success and then reason.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON ADAPTER
 */
class APIResponseNoPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<APIResponseNoPayload>() {

    override fun toString(): String {
        // 42 is the exact length: 21 + 20 for "APIResponseNoPayload" + 1.
        return buildString(42) { append("GeneratedJsonAdapter(").append("APIResponseNoPayload").append(')') }
    }

    /**
     * selectName returns 0 for "success" and 1 for "reason", in the order of these names; the when
     * below depends on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "reason")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "success"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "reason"
    )

    override fun fromJson(reader: JsonReader): APIResponseNoPayload {
        var success: Boolean? = null
        var reason: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for success throws at once, unlike an absent key, which fails only
                // after the object ends.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "success", "success", reader
                )

                // If a key repeats, the later value replaces the earlier one.
                1 -> reason = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys (a null payload, for one) are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing success throws; an absent reason stays null.
        return APIResponseNoPayload(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            reason = reason,
        )
    }

    override fun toJson(writer: JsonWriter, value_: APIResponseNoPayload?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Success is always written before reason, whatever order the keys were read in.
        writer.beginObject()

        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)

        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)

        writer.endObject()
    }
}
