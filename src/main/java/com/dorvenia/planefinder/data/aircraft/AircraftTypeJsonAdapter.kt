/*
 * Reads and writes AircraftType, mapping the JSON keys family and manufacturer to the familySlug
 * and manufacturerSlug properties. name and code are required and fail if absent or null, while
 * both slugs stay null when absent or null. The object is built with its primary constructor, so
 * the transient family and manufacturer references are not set and start out null. toJson likewise
 * writes only the four JSON keys.
 */
package com.dorvenia.planefinder.data.aircraft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [AircraftType].
 */
class AircraftTypeJsonAdapter(moshi: Moshi) : JsonAdapter<AircraftType>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "code",
        "family",
        "manufacturer",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Used for both nullable slugs, familySlug and manufacturerSlug, even though it is named after
     * one of them.
     */
    private val familySlugAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "familySlug")

    override fun fromJson(reader: JsonReader): AircraftType? {
        var name: String? = null
        var code: String? = null
        var familySlug: String? = null
        var manufacturerSlug: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values; a repeated key keeps its
            // last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                1 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }

                2 -> {
                    familySlug = familySlugAdapter.fromJson(reader)
                }

                3 -> {
                    // Index 3 is the JSON key manufacturer, and its value is stored into
                    // manufacturerSlug.
                    manufacturerSlug = familySlugAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return AircraftType(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            familySlug = familySlug,
            manufacturerSlug = manufacturerSlug,
        )
    }

    override fun toJson(writer: JsonWriter, value: AircraftType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("family")
        // Property names differ from JSON keys here: familySlug is written as family and
        // manufacturerSlug as manufacturer, matching what fromJson reads.
        familySlugAdapter.toJson(writer, value.familySlug)
        writer.name("manufacturer")
        familySlugAdapter.toJson(writer, value.manufacturerSlug)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AircraftType)"
}
