/*
 * Converts FilterRouteRule to and from a JSON object with keys "values" and "v". While reading,
 * unknown keys are skipped and a bitmask records whether "v" appeared. That mask selects either
 * the primary constructor or a cached default-argument constructor that fills in version 1.
 * "values" is required and may not be null.
 */
package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class FilterRouteRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterRouteRule>() {

    /**
     * selectName maps "values" to 0 and "v" to 1; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("values", "v")

    private val nullableListOfFlightRouteAdapter: JsonAdapter<List<FlightRoute>> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java, FlightRoute::class.java),
                emptySet(),
                "values"
            )

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "version")

    @Volatile
    private var constructorCache: Constructor<FilterRouteRule>? = null

    override fun fromJson(reader: JsonReader): FilterRouteRule {
        var values: List<FlightRoute>? = null
        var version: Int? = 0
        // -1 sets every bit; bit 1 marks version as still needing its default.
        var struct: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here fails at once with unexpectedNull, unlike a missing key,
                    // which is only caught after the object closes.
                    values = nullableListOfFlightRouteAdapter.fromJson(reader)
                    if (values == null) throw unexpectedNull(
                            "values", "values", reader)
                }
                1 -> {
                    version = intAdapter.fromJson(reader)
                    if (version == null) throw unexpectedNull("version",
                            "v", reader)
                    // Clearing bit 1 turns -1 into -3.
                    struct = struct and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // -3 means "v" was read, so version is non-null here and the direct constructor applies;
        // otherwise struct is still -1.
        return if (struct == -3) {
            if (values == null) throw missingProperty(
                        "values", "values", reader)
            FilterRouteRule(
                values,
                version!!
            )
        } else {
            val localConstructor: Constructor<FilterRouteRule> =
                    this.constructorCache ?:
                    FilterRouteRule::class.java.getDeclaredConstructor(
                            List::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorCache = it
                    }
            // The check comes after the constructor lookup, so a first read missing both keys
            // still caches the constructor before failing.
            if (values == null) throw missingProperty(
                        "values", "values", reader)
            localConstructor.newInstance(
                values,
                version,
                struct,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: FilterRouteRule?) {
        // Nullable values must be handled by wrapping this adapter with nullSafe().
        if (`value_` == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("values")
        nullableListOfFlightRouteAdapter.toJson(writer, `value_`.values)
        writer.name("v")
        intAdapter.toJson(writer, `value_`.version)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(26+11) {
                append("GeneratedJsonAdapter(")
                append("FilterRouteRule")
                append(")")
            }
}
