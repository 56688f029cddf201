/*
 * Reads and writes SantaStatus as a JSON object with the keys state, progress and location, where
 * state and location are required and progress may be null or absent. Parsing collects values in
 * any order into nullable locals and checks the required ones only after endObject, so the order
 * of keys in the input does not matter. Nested location objects go through the SantaLocation
 * adapter taken from the same Moshi instance.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SantaStatusJsonAdapter(moshi: Moshi): JsonAdapter<SantaStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state", "progress", "location")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "state")

    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "progress")

    private val santaLocationAdapter = moshi.adapter<SantaLocation>(SantaLocation::class.java, emptySet(), "location")


    
    override fun toString(): String = "GeneratedJsonAdapter(SantaStatus)"

    override fun fromJson(reader: JsonReader): SantaStatus {
        var state: String? = null
        var progress: Double? = null
        var location: SantaLocation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once through
                // Util.unexpectedNull, which names the property and the reader's path.
                0 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> progress = nullableDoubleAdapter.fromJson(reader)
                2 -> location = santaLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails through Util.missingProperty; for example,
        // {"state": "x"} is read fully and then throws for location.
        return SantaStatus(
            state = state ?: throw Util.missingProperty("state", "state", reader),
            progress = progress,
            location = location ?: throw Util.missingProperty("location", "location", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SantaStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("progress")
        nullableDoubleAdapter.toJson(writer, value_.progress)
        writer.name("location")
        santaLocationAdapter.toJson(writer, value_.location)
        writer.endObject()
    }
}
