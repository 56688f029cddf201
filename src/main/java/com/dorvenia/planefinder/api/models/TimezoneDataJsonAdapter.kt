/*
 * Converts TimezoneData to and from a JSON object with four keys, using one Moshi adapter per
 * field type, with the string adapter shared by name and code. Reading starts every field as a
 * null local, matches each key by its index in the options table, and builds the object only after
 * the closing brace. Writing emits all four keys in a fixed order.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TimezoneDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimezoneData>() {
    /**
     * The order of these names sets the indices 0 to 3 that the when branches in fromJson match,
     * so reordering one without the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offset", "name", "code",
        "location")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "offset")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableLocationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java,
        emptySet(), "location")

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TimezoneData").append(')')
    }

    public override fun fromJson(reader: JsonReader): TimezoneData {
        var offset: Double? = null
        var name: String? = null
        var code: String? = null
        var location: Location? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    offset = nullableDoubleAdapter.fromJson(reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    location = nullableLocationAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are dropped, name first and then value, so extra fields in the
                    // input don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the input stays null, so an empty object {} yields a TimezoneData
        // whose four fields are all null.
        return TimezoneData(
            offset = offset,
            name = name,
            code = code,
            location = location
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TimezoneData?) {
        if (value_ == null) {
            // Field values may be null, but the object itself may not be. The nullSafe wrapper
            // named in the message handles a null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        nullableDoubleAdapter.toJson(writer, value_.offset)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("location")
        nullableLocationAdapter.toJson(writer, value_.location)
        writer.endObject()
    }
}
