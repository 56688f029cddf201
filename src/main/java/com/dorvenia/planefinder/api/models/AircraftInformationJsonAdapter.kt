/*
 * Converts aircraft details between JSON objects and AircraftInformation using Moshi's streaming
 * reader and writer. The options table gives each JSON name an index. fromJson routes each index
 * to a local variable through one of four shared value adapters, then builds the result once the
 * object closes. toJson writes the same twenty names in the same order, so read and written keys
 * pair up, including airlineICAO for airline and operator/operatorICAO for operatorName/operator.
 */
package com.dorvenia.planefinder.api.models

import airlines.Airline
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.ZonedDateTime

class AircraftInformationJsonAdapter(moshi: Moshi) : JsonAdapter<AircraftInformation>() {
    /**
     * Positions in this list are the indexes selectName returns for branches 0 to 19 in fromJson,
     * so adding, removing or reordering a name means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "model",
        "series",
        "constructionNumber",
        "lineNumber",
        "registration",
        "registeredDate",
        "type",
        "typeCode",
        "firstFlightDate",
        "deliveredDate",
        "rolloutDate",
        "manufacturer",
        "engineCount",
        "engineType",
        "engineDescription",
        "airlineICAO",
        "atcCallsign",
        "adshex",
        "operator",
        "operatorICAO",
    )
    /**
     * One adapter serves every String field, not only model; the third argument only labels the
     * lookup, and the same sharing holds for the adapters below.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "model",
    )
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(
        ZonedDateTime::class.java,
        emptySet<Annotation>(),
        "registeredDate",
    )
    /**
     * The boxed Integer type lets this adapter return null for a JSON null, which a primitive int
     * adapter rejects.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet<Annotation>(),
        "engineCount",
    )
    /**
     * Both airlineICAO and operatorICAO decode through this one adapter, in whatever JSON form
     * Airline is registered for in this Moshi instance.
     */
    private val nullableAirlineAdapter: JsonAdapter<Airline?> = moshi.adapter(
        Airline::class.java,
        emptySet<Annotation>(),
        "airline",
    )

    /**
     * Keys may come in any order and none is required. Each local stays null until its key
     * appears, and a repeated key keeps its last value. An object with no known keys, such as {},
     * yields an AircraftInformation with every field null.
     */
    override fun fromJson(reader: JsonReader): AircraftInformation {
        reader.beginObject()
        var model: String? = null
        var series: String? = null
        var constructionNumber: String? = null
        var lineNumber: String? = null
        var registration: String? = null
        var registeredDate: ZonedDateTime? = null
        var type: String? = null
        var typeCode: String? = null
        var firstFlightDate: ZonedDateTime? = null
        var deliveredDate: ZonedDateTime? = null
        var rolloutDate: ZonedDateTime? = null
        var manufacturer: String? = null
        var engineCount: Int? = null
        var engineType: String? = null
        var engineDescription: String? = null
        var airline: Airline? = null
        var atcCallsign: String? = null
        var adshex: String? = null
        var `operator`: String? = null
        // Holds operatorICAO as an Airline; the plain operator string goes to the local above,
        // which becomes operatorName.
        var operatorIcao: Airline? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys get index -1. Both the name and its whole value, nested objects
                    // included, must be consumed so the next selectName starts at the following
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> model = nullableStringAdapter.fromJson(reader)
                1 -> series = nullableStringAdapter.fromJson(reader)
                2 -> constructionNumber = nullableStringAdapter.fromJson(reader)
                3 -> lineNumber = nullableStringAdapter.fromJson(reader)
                4 -> registration = nullableStringAdapter.fromJson(reader)
                5 -> registeredDate = nullableZonedDateTimeAdapter.fromJson(reader)
                6 -> type = nullableStringAdapter.fromJson(reader)
                7 -> typeCode = nullableStringAdapter.fromJson(reader)
                8 -> firstFlightDate = nullableZonedDateTimeAdapter.fromJson(reader)
                9 -> deliveredDate = nullableZonedDateTimeAdapter.fromJson(reader)
                10 -> rolloutDate = nullableZonedDateTimeAdapter.fromJson(reader)
                11 -> manufacturer = nullableStringAdapter.fromJson(reader)
                12 -> engineCount = nullableIntAdapter.fromJson(reader)
                13 -> engineType = nullableStringAdapter.fromJson(reader)
                14 -> engineDescription = nullableStringAdapter.fromJson(reader)
                // Index 15 is the JSON key airlineICAO, stored in the airline property.
                15 -> airline = nullableAirlineAdapter.fromJson(reader)
                16 -> atcCallsign = nullableStringAdapter.fromJson(reader)
                17 -> adshex = nullableStringAdapter.fromJson(reader)
                18 -> `operator` = nullableStringAdapter.fromJson(reader)
                19 -> operatorIcao = nullableAirlineAdapter.fromJson(reader)
            }
        }
        // Succeeds because the loop has consumed every name and value, leaving the reader at the
        // closing brace.
        reader.endObject()
        return AircraftInformation(
            model = model,
            series = series,
            constructionNumber = constructionNumber,
            lineNumber = lineNumber,
            registration = registration,
            registeredDate = registeredDate,
            type = type,
            typeCode = typeCode,
            firstFlightDate = firstFlightDate,
            deliveredDate = deliveredDate,
            rolloutDate = rolloutDate,
            manufacturer = manufacturer,
            engineCount = engineCount,
            engineType = engineType,
            engineDescription = engineDescription,
            airline = airline,
            atcCallsign = atcCallsign,
            adshex = adshex,
            operatorName = `operator`,
            operator = operatorIcao,
        )
    }

    /**
     * A null value throws here; nullable payloads need the nullSafe wrapper. Every property is
     * written under its name even when null, and whether those null entries appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AircraftInformation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("model")
            this.nullableStringAdapter.toJson(writer, value_.model)
            writer.name("series")
            this.nullableStringAdapter.toJson(writer, value_.series)
            writer.name("constructionNumber")
            this.nullableStringAdapter.toJson(writer, value_.constructionNumber)
            writer.name("lineNumber")
            this.nullableStringAdapter.toJson(writer, value_.lineNumber)
            writer.name("registration")
            this.nullableStringAdapter.toJson(writer, value_.registration)
            writer.name("registeredDate")
            this.nullableZonedDateTimeAdapter.toJson(writer, value_.registeredDate)
            writer.name("type")
            this.nullableStringAdapter.toJson(writer, value_.type)
            writer.name("typeCode")
            this.nullableStringAdapter.toJson(writer, value_.typeCode)
            writer.name("firstFlightDate")
            this.nullableZonedDateTimeAdapter.toJson(writer, value_.firstFlightDate)
            writer.name("deliveredDate")
            this.nullableZonedDateTimeAdapter.toJson(writer, value_.deliveredDate)
            writer.name("rolloutDate")
            this.nullableZonedDateTimeAdapter.toJson(writer, value_.rolloutDate)
            writer.name("manufacturer")
            this.nullableStringAdapter.toJson(writer, value_.manufacturer)
            writer.name("engineCount")
            this.nullableIntAdapter.toJson(writer, value_.engineCount)
            writer.name("engineType")
            this.nullableStringAdapter.toJson(writer, value_.engineType)
            writer.name("engineDescription")
            this.nullableStringAdapter.toJson(writer, value_.engineDescription)
            // The airline property goes out under airlineICAO, matching index 15 in fromJson, so a
            // written object reads back into the same fields.
            writer.name("airlineICAO")
            this.nullableAirlineAdapter.toJson(writer, value_.airline)
            writer.name("atcCallsign")
            this.nullableStringAdapter.toJson(writer, value_.atcCallsign)
            writer.name("adshex")
            this.nullableStringAdapter.toJson(writer, value_.adshex)
            // operatorName is written under operator and the Airline-typed operator under
            // operatorICAO, the same pairing fromJson reads.
            writer.name("operator")
            this.nullableStringAdapter.toJson(writer, value_.operatorName)
            writer.name("operatorICAO")
            this.nullableAirlineAdapter.toJson(writer, value_.operator)
            writer.endObject()
        }
    }

    /**
     * The capacity of 41 is exactly the label's character count.
     */
    override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter(AircraftInformation)") }
    }
}
