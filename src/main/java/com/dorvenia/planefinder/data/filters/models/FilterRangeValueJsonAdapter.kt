/*
 * Converts FilterRangeValue to and from a JSON object with "id", "minValue" and "maxValue". Only
 * id has a default, so fromJson tracks just that key in the mask. An absent id sends construction
 * through the cached default-argument constructor, which generates a new UUID string. Missing or
 * null bounds simply stay null. toJson writes all three keys.
 */
package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FilterRangeValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilterRangeValue>() {

    /**
     * selectName indices 0, 1 and 2 follow this order and must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "minValue", "maxValue"
    )
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )
    /**
     * The boxed Double type makes Moshi hand back an adapter that reads and writes JSON null. It
     * is shared by both bounds; "minValue" only labels errors.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "minValue"
    )

    @Volatile
    private var constructorRef: Constructor<FilterRangeValue>? = null

    override fun fromJson(reader: JsonReader): FilterRangeValue {
        // Bounds start null and are not tracked in the mask: a missing bound and a JSON null bound
        // both give null.
        var minValue: Double? = null
        var maxValue: Double? = null
        var id: String? = null
        // Each cleared bit marks a defaulted parameter that was read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                    // Bit 0 is the id parameter, the only one with a default.
                    mask0 = mask0 and 0x1.inv()
                }

                // No null check, so either bound may be null; a range like min 10 with no max
                // keeps maxValue null.
                1 -> minValue = doubleAdapter.fromJson(reader)
                2 -> maxValue = doubleAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // Example: with "id" present the mask is -1 with bit 0 cleared, equal to 0x1.inv(), so the
        // read id is used. Without it the mask stays -1 and the reflective path runs.
        if (mask0 == 0x1.inv()) {
            // All defaulted parameters were read, call the constructor directly
            return FilterRangeValue(
                id = id as String,
                minValue = minValue,
                maxValue = maxValue
            )
        }

        // Let the synthetic constructor fill in the missing defaults
        val localConstructor = constructorRef ?: FilterRangeValue::class.java.getDeclaredConstructor(
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask's bit 0 is set whenever "id" was absent, so the constructor ignores the null id
        // passed here and creates a random UUID string instead.
        return localConstructor.newInstance(
            id,
            minValue,
            maxValue,
            mask0,
            null
        )
    }

    /**
     * Only the three constructor properties are written, in the order fromJson reads them.
     */
    override fun toJson(writer: JsonWriter, value_: FilterRangeValue?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        // The @Transient idGenerated flag has no key here, so it is neither written nor read.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)

        writer.name("minValue")
        doubleAdapter.toJson(writer, value_.minValue)
        writer.name("maxValue")
        doubleAdapter.toJson(writer, value_.maxValue)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FilterRangeValue)"
    }
}
