/*
 * Reads and writes ResourcesManager.Markers as a JSON object with two string-to-string map fields,
 * "short" and "long", using Moshi. fromJson walks the object's names, fills each field through one
 * shared map adapter and skips unknown names. It fails if either field is null or absent. toJson
 * refuses a null value and writes both fields in a fixed order.
 */
package com.dorvenia.planefinder.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import strings.Strings

class ResourcesManager_MarkersJsonAdapter(moshi: Moshi) : JsonAdapter<ResourcesManager.Markers>() {

    /**
     * The option indexes match the when branches below: 0 is "short", 1 is "long", and -1 is any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("short", "long")

    /**
     * A single adapter serves both fields because both have the type Map<String, String>.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ), emptySet(), "short"
    )

    override fun fromJson(reader: JsonReader): ResourcesManager.Markers {
        var shortValue: Map<String, String>? = null
        var longValue: Map<String, String>? = null

        reader.beginObject()
        // If a name appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped so the reader lands on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> shortValue = mapAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("short", "short", reader)

                1 -> longValue = mapAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("long", "long", reader)
            }
        }
        reader.endObject()

        // This check runs after the whole object is read, so a field that is absent, not just
        // null, also throws.
        return ResourcesManager.Markers(
            short = shortValue ?: throw Util.missingProperty("short", "short", reader),
            long = longValue ?: throw Util.missingProperty("long", "long", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResourcesManager.Markers?) {
        // Null must be handled by a nullSafe wrapper, not by this adapter.
        val v = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("short")
        mapAdapter.toJson(writer, v.short)
        writer.name("long")
        mapAdapter.toJson(writer, v.long)
        writer.endObject()
    }

    override fun toString(): String = Strings.buildSized(46, "GeneratedJsonAdapter(ResourcesManager.Markers)")
}
