/*
 * Converts Telemetry to and from a flat JSON object whose keys are the property names, except that
 * airline is stored under airlineCode. Reading matches each key to a slot index through options,
 * stores the value in a local, skips unknown keys and then builds Telemetry from the locals, so
 * absent keys stay null. Writing emits the same 24 keys in the same order, each through one of
 * four delegate adapters obtained once from Moshi in the constructor.
 */
package com.dorvenia.planefinder.api.models

import airlines.Airline
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TelemetryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Telemetry>() {

  /**
   * Capacity 31 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 9 for
   * Telemetry and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Telemetry").append(')')
  }

  /**
   * selectName returns a key's position in this list, so the order must match branches 0 to 23 in
   * fromJson. Inserting a key mid-list would shift every later branch, and index 17 holds
   * airlineCode, the key for airline.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
        "selectedAltitude",
        "barometer",
        "magneticHeading",
        "rollAngle",
        "groundSpeed",
        "indicatedAirSpeed",
        "trueAirSpeed",
        "mach",
        "trackAngle",
        "targetHeading",
        "windSpeed",
        "windDirection",
        "outsideAirTemperature",
        "vertRate",
        "altitude",
        "heading",
        "speed",
        "airlineCode",
        "adshex",
        "reg",
        "callsign",
        "flightNumber",
        "lat",
        "lon",
      )

  /**
   * javaObjectType asks for boxed Double so that a JSON null can be read as null. This one adapter
   * serves all 19 Double fields, and the trailing name only labels lookup errors.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "selectedAltitude")
  /**
   * Registered under the property name airline, though the JSON key it reads and writes is
   * airlineCode.
   */
  private val nullableAirlineAdapter: JsonAdapter<Airline?> = moshi.adapter(Airline::class.java, emptySet(), "airline")
  /**
   * Shared by adshex, reg and callsign.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "adshex")
  private val nullableFlightNumberComponentsAdapter: JsonAdapter<FlightNumberComponents?> = moshi.adapter(FlightNumberComponents::class.java, emptySet(), "flightNumber")

  @Suppress("NewApi")
  override fun fromJson(reader: JsonReader): Telemetry {
    // Every local starts null and none is checked after the loop, so a key missing from the JSON
    // gives a null property rather than an error.
    var selectedAltitude: Double? = null
    var barometer: Double? = null
    var magneticHeading: Double? = null
    var rollAngle: Double? = null
    var groundSpeed: Double? = null
    var indicatedAirSpeed: Double? = null
    var trueAirSpeed: Double? = null
    var mach: Double? = null
    var trackAngle: Double? = null
    var targetHeading: Double? = null
    var windSpeed: Double? = null
    var windDirection: Double? = null
    var outsideAirTemperature: Double? = null
    var vertRate: Double? = null
    var altitude: Double? = null
    var heading: Double? = null
    var speed: Double? = null
    var airline: Airline? = null
    var adshex: String? = null
    var reg: String? = null
    var callsign: String? = null
    var flightNumber: FlightNumberComponents? = null
    var lat: Double? = null
    var lon: Double? = null

    // Fails when the next token is not an object, for example a bare array or number.
    reader.beginObject()
    while (reader.hasNext()) {
      // Each known key overwrites its local, so a duplicate key keeps its last value:
      // {"mach":0.3,"mach":0.4} yields mach 0.4.
      when (reader.selectName(options)) {
        0 -> selectedAltitude = nullableDoubleAdapter.fromJson(reader)
        1 -> barometer = nullableDoubleAdapter.fromJson(reader)
        2 -> magneticHeading = nullableDoubleAdapter.fromJson(reader)
        3 -> rollAngle = nullableDoubleAdapter.fromJson(reader)
        4 -> groundSpeed = nullableDoubleAdapter.fromJson(reader)
        5 -> indicatedAirSpeed = nullableDoubleAdapter.fromJson(reader)
        6 -> trueAirSpeed = nullableDoubleAdapter.fromJson(reader)
        7 -> mach = nullableDoubleAdapter.fromJson(reader)
        8 -> trackAngle = nullableDoubleAdapter.fromJson(reader)
        9 -> targetHeading = nullableDoubleAdapter.fromJson(reader)
        10 -> windSpeed = nullableDoubleAdapter.fromJson(reader)
        11 -> windDirection = nullableDoubleAdapter.fromJson(reader)
        12 -> outsideAirTemperature = nullableDoubleAdapter.fromJson(reader)
        13 -> vertRate = nullableDoubleAdapter.fromJson(reader)
        14 -> altitude = nullableDoubleAdapter.fromJson(reader)
        15 -> heading = nullableDoubleAdapter.fromJson(reader)
        16 -> speed = nullableDoubleAdapter.fromJson(reader)
        // The airlineCode key lands in airline, so a rename on either side must keep this index
        // and the key written in toJson in step.
        17 -> airline = nullableAirlineAdapter.fromJson(reader)
        18 -> adshex = nullableStringAdapter.fromJson(reader)
        19 -> reg = nullableStringAdapter.fromJson(reader)
        20 -> callsign = nullableStringAdapter.fromJson(reader)
        21 -> flightNumber = nullableFlightNumberComponentsAdapter.fromJson(reader)
        22 -> lat = nullableDoubleAdapter.fromJson(reader)
        23 -> lon = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName throws if the reader is set to fail on unknown names. Otherwise skipValue
          // discards the whole value, nested objects included, and leaves the reader at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Telemetry(
          selectedAltitude = selectedAltitude,
          barometer = barometer,
          magneticHeading = magneticHeading,
          rollAngle = rollAngle,
          groundSpeed = groundSpeed,
          indicatedAirSpeed = indicatedAirSpeed,
          trueAirSpeed = trueAirSpeed,
          mach = mach,
          trackAngle = trackAngle,
          targetHeading = targetHeading,
          windSpeed = windSpeed,
          windDirection = windDirection,
          outsideAirTemperature = outsideAirTemperature,
          vertRate = vertRate,
          altitude = altitude,
          heading = heading,
          speed = speed,
          airline = airline,
          adshex = adshex,
          reg = reg,
          callsign = callsign,
          flightNumber = flightNumber,
          lat = lat,
          lon = lon,
        )
  }

  @Suppress("NewApi")
  override fun toJson(writer: JsonWriter, value_: Telemetry?) {
    // Only a non-null Telemetry reaches the writing below; writing a null needs the nullSafe
    // wrapper, which handles it before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in options order, and each null property is handed to its adapter, so
    // whether that key appears depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("selectedAltitude")
    nullableDoubleAdapter.toJson(writer, value_.selectedAltitude)
    writer.name("barometer")
    nullableDoubleAdapter.toJson(writer, value_.barometer)
    writer.name("magneticHeading")
    nullableDoubleAdapter.toJson(writer, value_.magneticHeading)
    writer.name("rollAngle")
    nullableDoubleAdapter.toJson(writer, value_.rollAngle)
    writer.name("groundSpeed")
    nullableDoubleAdapter.toJson(writer, value_.groundSpeed)
    writer.name("indicatedAirSpeed")
    nullableDoubleAdapter.toJson(writer, value_.indicatedAirSpeed)
    writer.name("trueAirSpeed")
    nullableDoubleAdapter.toJson(writer, value_.trueAirSpeed)
    writer.name("mach")
    nullableDoubleAdapter.toJson(writer, value_.mach)
    writer.name("trackAngle")
    nullableDoubleAdapter.toJson(writer, value_.trackAngle)
    writer.name("targetHeading")
    nullableDoubleAdapter.toJson(writer, value_.targetHeading)
    writer.name("windSpeed")
    nullableDoubleAdapter.toJson(writer, value_.windSpeed)
    writer.name("windDirection")
    nullableDoubleAdapter.toJson(writer, value_.windDirection)
    writer.name("outsideAirTemperature")
    nullableDoubleAdapter.toJson(writer, value_.outsideAirTemperature)
    writer.name("vertRate")
    nullableDoubleAdapter.toJson(writer, value_.vertRate)
    writer.name("altitude")
    nullableDoubleAdapter.toJson(writer, value_.altitude)
    writer.name("heading")
    nullableDoubleAdapter.toJson(writer, value_.heading)
    writer.name("speed")
    nullableDoubleAdapter.toJson(writer, value_.speed)
    // Written as airlineCode, matching the key that fromJson maps to index 17.
    writer.name("airlineCode")
    nullableAirlineAdapter.toJson(writer, value_.airline)
    writer.name("adshex")
    nullableStringAdapter.toJson(writer, value_.adshex)
    writer.name("reg")
    nullableStringAdapter.toJson(writer, value_.reg)
    writer.name("callsign")
    nullableStringAdapter.toJson(writer, value_.callsign)
    writer.name("flightNumber")
    nullableFlightNumberComponentsAdapter.toJson(writer, value_.flightNumber)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    nullableDoubleAdapter.toJson(writer, value_.lon)
    // Closes the object after lon, the last of the 24 keys.
    writer.endObject()
  }
}
