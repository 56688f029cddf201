/*
 * Reads and writes SantaLocation as a JSON object with the keys current, next and when. One
 * nullable String adapter serves both current and next, and a boxed Long adapter maps "when" to
 * whenTs. fromJson accepts the keys in any order and leaves absent ones null, while toJson always
 * writes the three names in a fixed order.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SantaLocationJsonAdapter(moshi: Moshi): JsonAdapter<SantaLocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("current", "next", "when")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "current")
    /**
     * The boxed java.lang.Long type is used so that whenTs can hold null.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "whenTs")

    
    override fun toString(): String = "GeneratedJsonAdapter(SantaLocation)"

    override fun fromJson(reader: JsonReader): SantaLocation {
        var current: String? = null
        var next: String? = null
        var whenTs: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> current = nullableStringAdapter.fromJson(reader)
                1 -> next = nullableStringAdapter.fromJson(reader)
                // For example, {"when": 1700000000} gives whenTs = 1700000000L.
                2 -> whenTs = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SantaLocation(
            current = current,
            next = next,
            whenTs = whenTs,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SantaLocation?) {
        // Null input is rejected, so callers with a possibly null value must use nullSafe() on
        // this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current")
        nullableStringAdapter.toJson(writer, value_.current)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.name("when")
        nullableLongAdapter.toJson(writer, value_.whenTs)
        writer.endObject()
    }
}
