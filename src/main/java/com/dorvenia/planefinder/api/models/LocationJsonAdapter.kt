/*
 * Converts a Location to and from a JSON object with the keys country_code, latitude and
 * longitude. fromJson accepts the keys in any order and skips unknown ones. latitude and longitude
 * are required, so a JSON null throws unexpectedNull and an absent key throws missingProperty,
 * while country_code may be null or missing. toJson writes the three keys in a fixed order through
 * one shared Double adapter.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi adapter for the [Location].
 */
class LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {
    /**
     * The JSON keys this adapter reads, in the order of the `when` branches below.
     */
    private val options = JsonReader.Options.of("country_code", "latitude", "longitude")

    /**
     * The adapter for `countryCode`.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "countryCode")

    /**
     * The adapter for `latitude` and `longitude`.
     */
    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "latitude")

    /**
     * Constructs the [Location] object from the [reader].
     */
    override fun fromJson(reader: JsonReader): Location {
        reader.beginObject()

        // These locals are declared in a different order from options; only the selectName indices
        // decide which one is assigned.
        var latitude: Double? = null
        var longitude: Double? = null
        var countryCode: String? = null

        // For {"latitude": 51.5, "longitude": -0.1} the loop sets the two doubles and leaves
        // countryCode null without an error.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> countryCode = nullableStringAdapter.fromJson(reader)
                // A JSON null latitude fails here with the reader's path, and the same holds for
                // longitude below.
                1 -> latitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                2 -> longitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown key's whole value, nested or not, so extra fields do
                    // not stop parsing.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Latitude is checked before longitude, so when both are missing the error names latitude.
        return Location(
            countryCode = countryCode, latitude = latitude
                ?: throw Util.missingProperty("latitude", "latitude", reader), longitude = longitude
                ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    /**
     * Writes the [location] to the [writer].
     */
    override fun toJson(writer: JsonWriter, location: Location?) {
        // A null Location is refused instead of being written as JSON null; nullSafe() is needed
        // for that.
        if (location == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, location.countryCode)
        writer.name("latitude")
        doubleAdapter.toJson(writer, location.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, location.longitude)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Location)"
}
