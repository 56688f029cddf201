/*
 * Converts DaylightTime to and from a JSON object with the keys ts, sunrise and sunset, each a
 * non-null long. Reading accepts the keys in any order and ignores unknown ones, then requires all
 * three before building the object. Writing emits the three keys in that fixed order.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON ADAPTER
 */
class DaylightTimeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DaylightTime>() {

    /**
     * selectName returns the position of a name in this list, so the branch numbers 0, 1 and 2 in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ts", "sunrise", "sunset")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "ts"
    )

    override fun fromJson(reader: JsonReader): DaylightTime {
        reader.beginObject()
        var ts: Long? = null
        var sunrise: Long? = null
        var sunset: Long? = null

        // A repeated key overwrites the earlier value, so the last occurrence wins; a JSON null
        // for any of the three keys throws at once.
        while (reader.hasNext()) when (reader.selectName(options)) {
            0 -> {
                ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ts", "ts", reader
                )
            }
            1 -> {
                sunrise = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sunrise", "sunrise", reader
                )
            }
            2 -> {
                sunset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sunset", "sunset", reader
                )
            }
            -1 -> {
                // selectName leaves an unmatched name unread, so it must be skipped before its
                // value.
                reader.skipName()
                reader.skipValue()
            }
        }

        reader.endObject()

        // Absent keys are only detected here, after the whole object has been consumed.
        if (ts == null) throw Util.missingProperty("ts", "ts", reader)
        if (sunrise == null) throw Util.missingProperty("sunrise", "sunrise", reader)
        if (sunset == null) throw Util.missingProperty("sunset", "sunset", reader)

        return DaylightTime(ts, sunrise, sunset)
    }

    override fun toJson(writer: JsonWriter, value_: DaylightTime?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " + "nullable values."
            )
        }

        writer.beginObject()

        writer.name("ts")
        longAdapter.toJson(writer, value_.ts)

        writer.name("sunrise")
        longAdapter.toJson(writer, value_.sunrise)

        writer.name("sunset")
        longAdapter.toJson(writer, value_.sunset)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 34 is the exact length of GeneratedJsonAdapter(DaylightTime): 21 + 12 + 1.
        return buildString(34) { append("GeneratedJsonAdapter(").append("DaylightTime").append(')') }
    }
}
