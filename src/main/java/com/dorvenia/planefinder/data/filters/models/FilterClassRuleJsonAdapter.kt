/*
 * Converts FilterClassRule to and from a JSON object with the keys "value" and "v", where "v"
 * holds the rule's version. fromJson accepts the keys in any order and skips unknown ones. It
 * records in a bit mask whether the defaulted version was present. When it was, the plain
 * constructor runs; otherwise the Kotlin default-argument constructor, looked up by reflection and
 * cached, fills the default in. toJson always writes both keys.
 */
package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FilterClassRuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilterClassRule>() {

    /**
     * selectName returns the position in this list, so 0 is "value" and 1 is "v"; reordering it
     * means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "value", "v"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "value"
    )

    @Volatile
    private var constructorRef: Constructor<FilterClassRule>? = null

    override fun fromJson(reader: JsonReader): FilterClassRule {
        var value: Int? = null
        var version: Int = 0
        // Each cleared bit marks a defaulted parameter that was read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> value = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)

                1 -> {
                    version = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "v", reader)
                    // Clears bit 1, the version parameter's slot; value has no default, so bit 0
                    // is never touched and stays set.
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()

        // Example: with both keys present the mask is -1 with bit 1 cleared, which equals
        // 0x2.inv(). A missing "v" leaves -1 and takes the reflective path. A missing "value"
        // throws on either path.
        if (mask0 == 0x2.inv()) {
            // All defaulted parameters were read, call the constructor directly
            return FilterClassRule(
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                version = version,
            )
        }

        // Let the synthetic constructor fill in the missing defaults
        val localConstructor = constructorRef ?: FilterClassRule::class.java.getDeclaredConstructor(
            Int::class.java,
            Int::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Arguments are the two properties, the mask and a null marker; the set bits tell the
        // constructor which parameters get their defaults, so the 0 passed for version is replaced
        // when "v" was absent.
        return localConstructor.newInstance(
            value ?: throw Util.missingProperty("value__", "value", reader),
            version,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FilterClassRule?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("v")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FilterClassRule)"
    }
}
