/*
 * Converts FilterSquawkRule to and from a JSON object with the keys "values" and "v". Reading
 * walks the keys once and skips unknown ones. It records in a bit mask whether the defaulted
 * version was present, then calls either the primary constructor or a reflectively found synthetic
 * constructor that fills in defaults. Writing always emits both keys, so a written rule reads back
 * through the direct path.
 */
package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.Strings
import java.lang.reflect.Constructor

/**
 * JSON adapter for [FilterSquawkRule].
 *
 * Serializes/deserializes a list of squawk code ranges with a version field.
 */
class FilterSquawkRuleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterSquawkRule>() {
    /**
     * Key order sets the indices selectName returns: 0 for values, 1 for v.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("values", "v")

    private val stringAdapter: JsonAdapter<List<FilterSquawkRange>>
    private val intAdapter: JsonAdapter<Int>

    init {
        val jsonType = Types.newParameterizedType(List::class.java, FilterSquawkRange::class.java)
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter(jsonType, emptySet, "values")
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet, "version")
    }

    /**
     * Cached synthetic constructor; volatile so a lookup stored by one thread is seen by others.
     */
    @Volatile
    private var ruleConstructor: Constructor<FilterSquawkRule>? = null

    /** Reads the JSON object and constructs a [FilterSquawkRule]. */
    override fun fromJson(reader: JsonReader): FilterSquawkRule {
        // 0 is only a placeholder; when v is absent the synthetic constructor ignores it and uses
        // the declared default 1.
        var version = 0
        var values: List<FilterSquawkRange>? = null
        // Bits of constructor parameters left at their defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // values clears no mask bit because it has no default; if it is absent, that is
                // reported after the object closes.
                0 -> {
                    values = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("values", "values", reader)
                }

                1 -> {
                    version = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "v", reader)
                    // Clears bit 1, which is version: -1 and -3 gives -3.
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // -3 means v was read, so no default is needed; for {"values":[]} alone the mask stays -1
        // and the synthetic path runs instead.
        if (mask == -3) {
            @Suppress("UNCHECKED_CAST")
            return FilterSquawkRule(values ?: throw Util.missingProperty("values", "values", reader), version)
        }
        val localConstructor =
            ruleConstructor ?: FilterSquawkRule::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { ruleConstructor = it }
        // The mask tells the synthetic constructor which parameters take defaults: with mask -1,
        // bit 1 is set, so version becomes 1. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            values ?: throw Util.missingProperty("values", "values", reader), version, mask, null
        )
    }

    /** Serializes a [FilterSquawkRule] object to JSON. */
    override fun toJson(
        writer: JsonWriter,
        value_: FilterSquawkRule?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written under the same names the reader selects, so output reads back without
        // loss.
        writer.beginObject()
        writer.name("values")
        stringAdapter.toJson(writer, value_.values)
        writer.name("v")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String = Strings.build(38, "GeneratedJsonAdapter(FilterSquawkRule)")
}
