/*
 * Reads and writes FilterRegistrationRule as a JSON object with keys "values" and "v". fromJson
 * accepts the keys in any order and uses a bitmask to note whether "v" was seen. If it was, the
 * primary constructor is called; if not, a reflectively found default-argument constructor
 * supplies version 1. toJson always writes both keys, so its own output reads back through the
 * direct path.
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

class FilterRegistrationRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterRegistrationRule>() {

    /**
     * Index order matters: selectName returns 0 for "values", 1 for "v" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "values",
        "v"
    )

    private val nullableListOfFilterStringValueAdapter: JsonAdapter<List<FilterStringValue>> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java, FilterStringValue::class.java),
                emptySet(),
                "values"
            )

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "version")

    @Volatile
    private var constructorCache: Constructor<FilterRegistrationRule>? = null

    override fun fromJson(reader: JsonReader): FilterRegistrationRule {
        var values: List<FilterStringValue>? = null
        // Placeholder only: when "v" is absent this 0 goes to the default-argument constructor,
        // which replaces it with 1.
        var version: Int? = 0
        // All bits set at first; bit 1 (value 2) stands for the version parameter.
        var struct: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value lets extra fields pass without failing
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    values = nullableListOfFilterStringValueAdapter.fromJson(reader)
                    if (values == null) throw unexpectedNull(
                            "values", "values", reader)
                }
                1 -> {
                    version = intAdapter.fromJson(reader)
                    if (version == null) throw unexpectedNull("version",
                            "v", reader)
                    // -1 & 0xfffffffd = -3, so clearing bit 1 records that version came from the
                    // JSON.
                    struct = struct and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // {"values":[...],"v":2} ends with struct -3 and builds the rule directly with version 2,
        // while {"values":[...]} keeps struct -1 and takes the else branch.
        return if (struct == -3) {
            if (values == null) throw missingProperty(
                        "values", "values", reader)
            FilterRegistrationRule(
                values,
                version!!
            )
        } else {
            val localConstructor: Constructor<FilterRegistrationRule> =
                    this.constructorCache ?:
                    FilterRegistrationRule::class.java.getDeclaredConstructor(
                            List::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorCache = it
                    }
            if (values == null) throw missingProperty(
                        "values", "values", reader)
            // Passes values, the placeholder version, the mask telling the constructor which
            // defaults to apply, and null for the marker parameter.
            localConstructor.newInstance(
                values,
                version,
                struct,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: FilterRegistrationRule?) {
        if (`value_` == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("values")
        nullableListOfFilterStringValueAdapter.toJson(writer, `value_`.values)
        writer.name("v")
        intAdapter.toJson(writer, `value_`.version)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(44) {
                append("GeneratedJsonAdapter(")
                append("FilterRegistrationRule")
                append(")")
            }
}
