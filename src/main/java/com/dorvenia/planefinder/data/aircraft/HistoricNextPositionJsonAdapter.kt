/*
 * Reads and writes a HistoricNextPosition as a JSON object with the keys lat, lon and heading.
 * fromJson matches keys by index through the options table, skips unknown keys, and builds the
 * object only after the closing brace. toJson writes the three keys in fixed order using the
 * shared number adapters.
 */
package com.dorvenia.planefinder.data.aircraft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 *
 * Provides Moshi (de)serialization of a [HistoricNextPosition] as
 * `{"lat": ..., "lon": ..., "heading": ...}`
 */
@Suppress("unused")
class HistoricNextPositionJsonAdapter(moshi: Moshi) : JsonAdapter<HistoricNextPosition>() {

    /**
     * selectName returns 0, 1 or 2 for lat, lon and heading in this order, so reordering these
     * names breaks the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon", "heading")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "lat")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "heading")

    override fun fromJson(reader: JsonReader): HistoricNextPosition {

        // Each local stays null until its key is read, so a missing key can be told apart from any
        // numeric value.
        var lat: Double? = null
        var lon: Double? = null
        var heading: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a key throws at once instead of counting as missing,
                // and a repeated key overwrites the earlier value.
                0 -> lat = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> lon = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lon", "lon", reader)
                2 -> heading = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("heading", "heading", reader)
                -1 -> {
                    // A result of -1 means an unknown key, so both its name and its value must be
                    // skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All three keys are required, so input such as {"lat":1.0,"lon":2.0} fails here on
        // heading.
        val latValue = lat
            ?: throw Util.missingProperty("lat", "lat", reader)

        val lonValue = lon
            ?: throw Util.missingProperty("lon", "lon", reader)

        val headingValue = heading
            ?: throw Util.missingProperty("heading", "heading", reader)

        return HistoricNextPosition(
            lat = latValue,
            lon = lonValue,
            heading = headingValue
        )
    }

    override fun toJson(writer: JsonWriter, historicNextPosition: HistoricNextPosition?) {

        // Null is refused because the output must be an object with three values.
        if (historicNextPosition == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        with(historicNextPosition) {
            writer.beginObject()
            writer.name("lat")
            doubleAdapter.toJson(writer, lat)
            writer.name("lon")
            doubleAdapter.toJson(writer, lon)
            writer.name("heading")
            longAdapter.toJson(writer, heading)
            writer.endObject()
        }
    }

    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(HistoricNextPosition)") }
}
