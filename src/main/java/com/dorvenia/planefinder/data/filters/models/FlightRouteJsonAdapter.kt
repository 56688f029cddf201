/*
 * Converts FlightRoute to and from JSON, using one DestinationDescriptor adapter for both the
 * arrival and the departure objects. Neither parameter has a default, so the reader builds the
 * route directly, with no mask and no cached constructor.
 */
package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import util.Strings

/**
 * [JsonAdapter] for [FlightRoute].
 *
 * Reads `arrival` and `departure` objects. Both fields are required
 * (no default values), so a missing or null value throws an error.
 */
class FlightRouteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FlightRoute>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("arrival", "departure")

    /**
     * Shared by both keys, even though it is requested under the arrival name.
     */
    private val destinationAdapter: JsonAdapter<DestinationDescriptor> =
        moshi.adapter(DestinationDescriptor::class.java, emptySet(), "arrival")

    /** Reads the JSON object and constructs a [FlightRoute]. */
    override fun fromJson(reader: JsonReader): FlightRoute {
        reader.beginObject()

        var arrival: DestinationDescriptor? = null
        var departure: DestinationDescriptor? = null

        // Unknown keys are skipped; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is rejected here with unexpectedNull, while an absent key
                    // surfaces later as missingProperty.
                    arrival = destinationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("arrival", "arrival", reader)
                }
                1 -> {
                    departure = destinationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("departure", "departure", reader)
                }
            }
        }
        reader.endObject()

        // arrival is checked first, so when both keys are missing the error names arrival.
        return FlightRoute(
            arrival = arrival ?: throw Util.missingProperty("arrival", "arrival", reader),
            departure = departure ?: throw Util.missingProperty("departure", "departure", reader)
        )
    }

    /** Serializes a [FlightRoute] object to JSON. */
    override fun toJson(writer: JsonWriter, value: FlightRoute?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Both keys are always written, matching what fromJson requires.
        writer.beginObject()
        writer.name("arrival")
        destinationAdapter.toJson(writer, value.arrival)
        writer.name("departure")
        destinationAdapter.toJson(writer, value.departure)
        writer.endObject()
    }

    override fun toString(): String =
        Strings.build(33, "GeneratedJsonAdapter(FlightRoute)")
}
