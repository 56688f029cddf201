/*
 * Reads and writes AircraftTypeFamily as a JSON object with name, slug and manufacturer. fromJson
 * rejects a missing or null name or slug, but leaves manufacturer null when it is absent or null.
 * It always builds the object through the primary constructor, so no default mask is needed. The
 * runtime-only extra field, and the types list it backs, are neither read nor written, so a parsed
 * family starts with extra at its initializer.
 */
package com.dorvenia.planefinder.data.aircraft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [AircraftTypeFamily].
 */
class AircraftTypeFamilyJsonAdapter(moshi: Moshi) : JsonAdapter<AircraftTypeFamily>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "slug",
        "manufacturer",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * A separate adapter for the nullable manufacturer; a null result is stored as is rather than
     * rejected.
     */
    private val manufacturerAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "manufacturer")

    override fun fromJson(reader: JsonReader): AircraftTypeFamily? {
        var name: String? = null
        var slug: String? = null
        var manufacturer: String? = null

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
                    slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                }

                2 -> {
                    manufacturer = manufacturerAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return AircraftTypeFamily(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            manufacturer = manufacturer,
        )
    }

    /**
     * Writes the three JSON keys only; types and extra are not serialized, so a types list set on
     * the object is lost in a round trip.
     */
    override fun toJson(writer: JsonWriter, value: AircraftTypeFamily?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("manufacturer")
        manufacturerAdapter.toJson(writer, value.manufacturer)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AircraftTypeFamily)"
}
