/*
 * Converts between a JSON object and SFPPayload with Moshi's streaming reader and writer. The JSON
 * keys aircraftInformation, flightInformation and statusInformation map to the properties
 * aircraftInfo, flightInfo and statusInfo, while photos and path keep their names. Each value goes
 * through a nested adapter taken once from the Moshi instance in the constructor. fromJson accepts
 * the keys in any order and builds the payload only after the object ends, and toJson writes the
 * five names in a fixed order through the same adapters.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SFPPayloadJsonAdapter(moshi: Moshi): JsonAdapter<SFPPayload>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, so
     * reordering this list without changing the when branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("aircraftInformation", "flightInformation", "statusInformation", "photos", "path")
    private val nullableAircraftInfoAdapter = moshi.adapter<AircraftInfo?>(AircraftInfo::class.java, emptySet(), "aircraftInfo")
    private val nullableFlightInfoAdapter = moshi.adapter<FlightInfo?>(FlightInfo::class.java, emptySet(), "flightInfo")
    private val nullableStatusInfoAdapter = moshi.adapter<StatusInfo?>(StatusInfo::class.java, emptySet(), "statusInfo")
    private val nullableListOfPhotoAdapter = moshi.adapter<List<Photo>?>(Types.newParameterizedType(List::class.java, Photo::class.java), emptySet(), "photos")
    /**
     * Path is read as nested JSON arrays of numbers, e.g. [[1.5, 2.0], [3.0, 4.5]], with boxed
     * Double elements.
     */
    private val nullableListOfListOfDoubleAdapter = moshi.adapter<List<List<Double>>?>(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType)), emptySet(), "path")

    
    override fun toString(): String = "GeneratedJsonAdapter(SFPPayload)"

    override fun fromJson(reader: JsonReader): SFPPayload {
        var aircraftInfo: AircraftInfo? = null
        var flightInfo: FlightInfo? = null
        var statusInfo: StatusInfo? = null
        
        var photos: List<Photo>? = null
        
        var path: List<List<Double>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> aircraftInfo = nullableAircraftInfoAdapter.fromJson(reader)
                1 -> flightInfo = nullableFlightInfoAdapter.fromJson(reader)
                2 -> statusInfo = nullableStatusInfoAdapter.fromJson(reader)
                3 -> photos = nullableListOfPhotoAdapter.fromJson(reader)
                4 -> path = nullableListOfListOfDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName, because selectName leaves an unmatched name
                    // unconsumed; together they drop one unknown pair such as "id": 7, however
                    // deeply its value nests.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is nullable, so an absent key yields null rather than an error, and a
        // repeated key keeps its last value.
        return SFPPayload(
            aircraftInfo = aircraftInfo,
            flightInfo = flightInfo,
            statusInfo = statusInfo,
            photos = photos,
            path = path,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SFPPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aircraftInformation")
        nullableAircraftInfoAdapter.toJson(writer, value_.aircraftInfo)
        writer.name("flightInformation")
        nullableFlightInfoAdapter.toJson(writer, value_.flightInfo)
        writer.name("statusInformation")
        nullableStatusInfoAdapter.toJson(writer, value_.statusInfo)
        writer.name("photos")
        nullableListOfPhotoAdapter.toJson(writer, value_.photos)
        writer.name("path")
        nullableListOfListOfDoubleAdapter.toJson(writer, value_.path)
        writer.endObject()
    }
}
