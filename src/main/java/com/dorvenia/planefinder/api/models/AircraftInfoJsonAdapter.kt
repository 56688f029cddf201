/*
 * Converts between JSON objects and AircraftInfo values with Moshi, treating each of the
 * twenty-one properties as a nullable string. Reading matches each key against a prebuilt options
 * table by index and fills one local variable per property. It builds the AircraftInfo only after
 * the object closes, so keys missing from the input leave their property null. Writing emits every
 * property under the same key names in one fixed order. Both directions share the single string
 * adapter obtained from the Moshi instance at construction.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AircraftInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AircraftInfo>() {

  /**
   * The order of these names fixes the index selectName returns, and the when branches in fromJson
   * depend on it. Inserting a name before "countryCode", for example, would make that key return
   * 11, which fromJson assigns to deliveredDate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aircraftOperator",
      "aircraftAgeString", "aircraftFullType", "aircraftShortType", "aircraftManufacturer",
      "aircraftSeries", "aircraftModel", "airlineATCCallsign", "airlineICAO", "constructionNumber",
      "countryCode", "deliveredDate", "engineString", "firstFlightDate", "lineNumber",
      "registeredDate", "registration", "rolloutDate", "typeCode", "adshex", "reg")

  /**
   * One instance serves all twenty-one properties because each one is a nullable string.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet<Annotation>(), "aircraftOperator")

  /**
   * Every variable starts as null, so an absent key leaves its property null. If a key appears
   * twice, the later value wins because each branch simply overwrites.
   */
  override fun fromJson(reader: JsonReader): AircraftInfo? {
    var aircraftOperator: String? = null
    var aircraftAgeString: String? = null
    var aircraftFullType: String? = null
    var aircraftShortType: String? = null
    var aircraftManufacturer: String? = null
    var aircraftSeries: String? = null
    var aircraftModel: String? = null
    var airlineATCCallsign: String? = null
    var airlineICAO: String? = null
    var constructionNumber: String? = null
    var countryCode: String? = null
    var deliveredDate: String? = null
    var engineString: String? = null
    var firstFlightDate: String? = null
    var lineNumber: String? = null
    var registeredDate: String? = null
    var registration: String? = null
    var rolloutDate: String? = null
    var typeCode: String? = null
    var adshex: String? = null
    var reg: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A match consumes the name and yields its index in options, so the branch only has to read
      // the value. An unknown name yields -1 and is left unconsumed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be skipped so the reader sits on the next name.
          // Skipping only the name would leave the next selectName facing a value.
          reader.skipValue()
        }
        0 -> aircraftOperator = nullableStringAdapter.fromJson(reader)
        1 -> aircraftAgeString = nullableStringAdapter.fromJson(reader)
        2 -> aircraftFullType = nullableStringAdapter.fromJson(reader)
        3 -> aircraftShortType = nullableStringAdapter.fromJson(reader)
        4 -> aircraftManufacturer = nullableStringAdapter.fromJson(reader)
        5 -> aircraftSeries = nullableStringAdapter.fromJson(reader)
        6 -> aircraftModel = nullableStringAdapter.fromJson(reader)
        7 -> airlineATCCallsign = nullableStringAdapter.fromJson(reader)
        8 -> airlineICAO = nullableStringAdapter.fromJson(reader)
        9 -> constructionNumber = nullableStringAdapter.fromJson(reader)
        10 -> countryCode = nullableStringAdapter.fromJson(reader)
        11 -> deliveredDate = nullableStringAdapter.fromJson(reader)
        12 -> engineString = nullableStringAdapter.fromJson(reader)
        13 -> firstFlightDate = nullableStringAdapter.fromJson(reader)
        14 -> lineNumber = nullableStringAdapter.fromJson(reader)
        15 -> registeredDate = nullableStringAdapter.fromJson(reader)
        16 -> registration = nullableStringAdapter.fromJson(reader)
        17 -> rolloutDate = nullableStringAdapter.fromJson(reader)
        18 -> typeCode = nullableStringAdapter.fromJson(reader)
        19 -> adshex = nullableStringAdapter.fromJson(reader)
        20 -> reg = nullableStringAdapter.fromJson(reader)
      }
    }
    // The object must be closed before returning so the reader is positioned after it for whoever
    // reads next.
    reader.endObject()
    return AircraftInfo(
        aircraftOperator = aircraftOperator, 
        aircraftAgeString = aircraftAgeString, 
        aircraftFullType = aircraftFullType, 
        aircraftShortType = aircraftShortType, 
        aircraftManufacturer = aircraftManufacturer, 
        aircraftSeries = aircraftSeries, 
        aircraftModel = aircraftModel, 
        airlineATCCallsign = airlineATCCallsign, 
        airlineICAO = airlineICAO, 
        constructionNumber = constructionNumber, 
        countryCode = countryCode, 
        deliveredDate = deliveredDate, 
        engineString = engineString, 
        firstFlightDate = firstFlightDate, 
        lineNumber = lineNumber, 
        registeredDate = registeredDate, 
        registration = registration, 
        rolloutDate = rolloutDate, 
        typeCode = typeCode, 
        adshex = adshex, 
        reg = reg
    )
  }

  /**
   * A null value is rejected outright, so callers holding a possibly-null AircraftInfo need the
   * nullSafe wrapper named in the message. Each key is written even when its property is null, and
   * the writer's serializeNulls setting decides whether such members reach the output.
   */
  override fun toJson(writer: JsonWriter, `value`: AircraftInfo?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys come out in the options order whatever order they had when read, so output key order is
    // stable.
    writer.beginObject()
    writer.name("aircraftOperator")
    nullableStringAdapter.toJson(writer, `value`.aircraftOperator)
    writer.name("aircraftAgeString")
    nullableStringAdapter.toJson(writer, `value`.aircraftAgeString)
    writer.name("aircraftFullType")
    nullableStringAdapter.toJson(writer, `value`.aircraftFullType)
    writer.name("aircraftShortType")
    nullableStringAdapter.toJson(writer, `value`.aircraftShortType)
    writer.name("aircraftManufacturer")
    nullableStringAdapter.toJson(writer, `value`.aircraftManufacturer)
    writer.name("aircraftSeries")
    nullableStringAdapter.toJson(writer, `value`.aircraftSeries)
    writer.name("aircraftModel")
    nullableStringAdapter.toJson(writer, `value`.aircraftModel)
    writer.name("airlineATCCallsign")
    nullableStringAdapter.toJson(writer, `value`.airlineATCCallsign)
    writer.name("airlineICAO")
    nullableStringAdapter.toJson(writer, `value`.airlineICAO)
    writer.name("constructionNumber")
    nullableStringAdapter.toJson(writer, `value`.constructionNumber)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, `value`.countryCode)
    writer.name("deliveredDate")
    nullableStringAdapter.toJson(writer, `value`.deliveredDate)
    writer.name("engineString")
    nullableStringAdapter.toJson(writer, `value`.engineString)
    writer.name("firstFlightDate")
    nullableStringAdapter.toJson(writer, `value`.firstFlightDate)
    writer.name("lineNumber")
    nullableStringAdapter.toJson(writer, `value`.lineNumber)
    writer.name("registeredDate")
    nullableStringAdapter.toJson(writer, `value`.registeredDate)
    writer.name("registration")
    nullableStringAdapter.toJson(writer, `value`.registration)
    writer.name("rolloutDate")
    nullableStringAdapter.toJson(writer, `value`.rolloutDate)
    writer.name("typeCode")
    nullableStringAdapter.toJson(writer, `value`.typeCode)
    writer.name("adshex")
    nullableStringAdapter.toJson(writer, `value`.adshex)
    writer.name("reg")
    nullableStringAdapter.toJson(writer, `value`.reg)
    writer.endObject()
  }

  /**
   * The capacity of 34 equals the built text's length, 21 + 12 + 1 characters, so the builder
   * never has to grow.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AircraftInfo").append(')')
    }
}
