/*
 * Moshi adapter that reads and writes FilterAircraftRule as an object with the keys codes,
 * families and v. fromJson collects each key it knows, skips the rest and then builds the rule. If
 * v was read, it calls the plain constructor. Otherwise it goes through the synthetic defaults
 * constructor, looked up once by reflection and then cached. toJson always writes all three keys
 * in a fixed order.
 */
package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterAircraftRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterAircraftRule>() {
    /**
     * The order here fixes what selectName returns: codes is 0, families is 1, v is 2, and any
     * other name is -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codes", "families", "v")
    private val codesAdapter: JsonAdapter<List<FilterStringValue>> =
        moshi.adapter<List<FilterStringValue>>(
            Types.newParameterizedType(
                List::class.java,
                FilterStringValue::class.java
            ),
            emptySet(),
            "codes"
        )
    private val familiesAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "families"
        )
    private val versionAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "version"
    )

    /**
     * Filled on the first read that lacks v, so later reads skip the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FilterAircraftRule>? = null

    override fun fromJson(reader: JsonReader): FilterAircraftRule {
        var _codes: List<FilterStringValue>? = null
        var _families: List<String>? = null
        var version: Int = 1
        // One bit per constructor parameter that has a default; a set bit tells the synthetic
        // constructor to use that default. Bit 2 stands for version.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null throws unexpectedNull here, while a key that is
                // absent throws missingProperty only when the rule is built.
                0 -> _codes = codesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "codes", "codes", reader
                )

                1 -> _families = familiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "families", "families", reader
                )

                2 -> {
                    version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "version", "v", reader
                    )
                    // Version was present, so its default is not needed
                    mask0 = mask0 and (1 shl 2).inv()
                }

                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in stored JSON don't
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 2 cleared means v was read. For example, {"codes":[],"families":[],"v":2} ends
        // with mask0 equal to ~4 and calls the plain constructor. Without v, mask0 stays -1 and
        // the default path is taken.
        if (mask0 == (1 shl 2).inv()) {
            return FilterAircraftRule(
                codes = _codes ?: throw Util.missingProperty("codes", "codes", reader),
                families =
                    _families ?: throw Util.missingProperty("families", "families", reader),
                version = version
            )
        }
        // Missing version: go through the synthetic constructor that fills in defaults
        val localConstructor = constructorRef
            ?: FilterAircraftRule::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The last two arguments are the defaults mask and the marker parameter that the synthetic
        // constructor signature needs.
        return localConstructor.newInstance(
            _codes ?: throw Util.missingProperty("codes", "codes", reader),
            _families ?: throw Util.missingProperty("families", "families", reader),
            version,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FilterAircraftRule?
    ) {
        // Null values can't be written directly; callers need a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codes")
        codesAdapter.toJson(writer, value_.codes)
        writer.name("families")
        familiesAdapter.toJson(writer, value_.families)
        writer.name("v")
        versionAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter")
        append('(')
        append("FilterAircraftRule")
        append(')')
    }
}
