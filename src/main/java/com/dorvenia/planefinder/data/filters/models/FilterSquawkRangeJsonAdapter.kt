package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import util.Strings
import java.lang.reflect.Constructor

/**
 * JSON adapter for [FilterSquawkRange].
 *
 * Serializes/deserializes a squawk code range with id and nullable int bounds.
 */
class FilterSquawkRangeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterSquawkRange>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "minValue", "maxValue")

    private val idAdapter: JsonAdapter<String>
    private val nullableIntAdapter: JsonAdapter<Int?>

    init {
        val emptySet = emptySet<Annotation>()
        idAdapter = moshi.adapter<String>(String::class.java, emptySet, "id")
        // One adapter serves both bounds; a JSON null is kept as a null bound.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet, "minValue")
    }

    @Volatile
    private var rangeConstructor: Constructor<FilterSquawkRange>? = null

    /** Reads the JSON object and constructs a [FilterSquawkRange]. */
    override fun fromJson(reader: JsonReader): FilterSquawkRange {
        reader.beginObject()
        var id: String? = null
        var minValue: Int? = null
        var maxValue: Int? = null
        // Bits of constructor parameters left at their defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Extra keys are skipped, so they do not fail parsing.
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Every parameter has a default: bit 0 is id, bit 1 minValue, bit 2 maxValue.
                    mask = (mask and 1.inv())
                }

                1 -> {
                    minValue = nullableIntAdapter.fromJson(reader)
                    mask = (mask and 2.inv())
                }

                2 -> {
                    maxValue = nullableIntAdapter.fromJson(reader)
                    mask = (mask and 4.inv())
                }
            }
        }
        reader.endObject()

        // -8 means all three were read, so the cast holds and no default is needed.
        if (mask == -8) {
            @Suppress("UNCHECKED_CAST")
            return FilterSquawkRange(id as String, minValue, maxValue)
        }

        // Reflective lookup is cached; a race between threads only repeats the lookup.
        val localConstructor = rangeConstructor
            ?: FilterSquawkRange::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { rangeConstructor = it }

        // The synthetic constructor keeps the values read and gives each missing one its default;
        // an id-less range gets a fresh UUID on each read.
        return localConstructor.newInstance(id, minValue, maxValue, mask, null)
    }

    /** Serializes a [FilterSquawkRange] object to JSON. */
    override fun toJson(
        writer: JsonWriter,
        value_: FilterSquawkRange?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("minValue")
        nullableIntAdapter.toJson(writer, value_.minValue)
        writer.name("maxValue")
        nullableIntAdapter.toJson(writer, value_.maxValue)
        writer.endObject()
    }

    override fun toString(): String = Strings.build(39, "GeneratedJsonAdapter(FilterSquawkRange)")
}
