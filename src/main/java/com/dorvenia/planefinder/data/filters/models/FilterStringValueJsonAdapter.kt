/*
 * Reads and writes FilterStringValue as a JSON object with id, value and matchType. One string
 * adapter serves both id and value. The reader records in a bit mask which defaulted parameters
 * appeared. After the object closes, it picks the plain constructor when none are missing, or
 * otherwise a cached synthetic constructor that supplies the defaults. value is required on both
 * paths, and the transient dirty flag is never written.
 */
package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import filter.FilterStringMatchType
import util.Strings
import java.lang.reflect.Constructor

/**
 * JSON adapter for [FilterStringValue].
 *
 * Serializes/deserializes a string value with id, value, and match type.
 */
class FilterStringValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterStringValue>() {
    /**
     * Indices 0, 1 and 2 from selectName follow this key order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "value", "matchType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val matchTypeAdapter: JsonAdapter<FilterStringMatchType> =
        moshi.adapter(FilterStringMatchType::class.java, emptySet(), "matchType")

    /**
     * Filled on the first read that lacks a defaulted key; volatile so other threads see the
     * stored lookup.
     */
    @Volatile
    private var constructorCache: Constructor<FilterStringValue>? = null

    /** Reads the JSON object and constructs a [FilterStringValue]. */
    override fun fromJson(reader: JsonReader): FilterStringValue {
        reader.beginObject()

        var id: String? = null
        var value: String? = null
        var matchType: FilterStringMatchType? = null
        // Bits of constructor parameters left at their defaults
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null id is an error; only an absent id gets a generated UUID.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // value has no default, so no mask bit is cleared; a missing value is reported
                    // after endObject.
                    value = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                2 -> {
                    matchType = matchTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("matchType", "matchType", reader)
                    // Bit 2 is matchType; bit 1 belongs to value and stays set.
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()

        // -6 is -1 with bits 0 and 2 cleared, meaning id and matchType were both read, so the
        // casts below hold.
        if (mask == -6) {
            return FilterStringValue(
                id as String,
                value ?: throw Util.missingProperty("value__", "value", reader),
                matchType as FilterStringMatchType
            )
        }

        val constructor = constructorCache
            ?: FilterStringValue::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    FilterStringMatchType::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorCache = it }

        // Example: {"value":"abc"} leaves the mask at -1, so id gets a fresh UUID and matchType
        // becomes Contains. With only id missing, the mask is -5 and only id is defaulted.
        return constructor.newInstance(
            id,
            value ?: throw Util.missingProperty("value__", "value", reader),
            matchType,
            mask,
            null
        )
    }

    /** Serializes a [FilterStringValue] object to JSON. */
    override fun toJson(writer: JsonWriter, value: FilterStringValue?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every field is written, so a serialized value reads back on the direct constructor path.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("matchType")
        matchTypeAdapter.toJson(writer, value.matchType)
        writer.endObject()
    }

    override fun toString(): String =
        Strings.build(39, "GeneratedJsonAdapter(FilterStringValue)")
}
