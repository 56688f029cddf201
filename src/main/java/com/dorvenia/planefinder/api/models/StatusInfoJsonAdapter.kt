/*
 * Converts StatusInfo to and from a JSON object with 28 keys holding Long and String values.
 * Reading walks the object's keys and looks each one up in the options table to get an index. It
 * decodes the value with one of two shared nullable adapters and builds StatusInfo once the object
 * closes. Writing emits every key in a fixed order through the same two adapters, so both
 * directions use identical key spellings, including the snake_case airline_code and flight_number.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatusInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StatusInfo>() {
  /**
   * Index order here is the contract with the when branches in fromJson: selectName returns the
   * key's position, so 0 is arrEstUTC and 27 is flight_number, and inserting or reordering a name
   * means renumbering every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("arrEstUTC", "arrEstLOC",
      "arrSchdUTC", "arrSchdLOC", "arrActUTC", "arrActLOC", "depEstUTC", "depEstLOC", "depSchdUTC",
      "depSchdLOC", "depActUTC", "depActLOC", "depOffset", "arrOffset", "departureApt", "arrivalApt",
      "divertApt", "departureTerminal", "departureGate", "arrivalTerminal", "arrivalGate",
      "arrivalBaggageBelt", "bestDepartureUTC", "bestArrivalUTC", "reg", "type", "airline_code",
      "flight_number")

  /**
   * The boxed Long type lets the adapter yield null for a JSON null, and this one instance serves
   * every Long field, not only arrEstUTC.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "arrEstUTC")

  /**
   * Likewise, one nullable String adapter serves every String field, not only departureApt.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "departureApt")

  /**
   * Capacity 32 equals the label's length: 20 characters for GeneratedJsonAdapter, 10 for
   * StatusInfo and 2 for the parentheses.
   */
  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(StatusInfo)") }

  override fun fromJson(reader: JsonReader): StatusInfo {
    reader.beginObject()
    // Every field starts as null, so a key missing from the JSON leaves that StatusInfo property
    // null instead of failing.
    var arrEstUTC: Long? = null
    var arrEstLOC: Long? = null
    var arrSchdUTC: Long? = null
    var arrSchdLOC: Long? = null
    var arrActUTC: Long? = null
    var arrActLOC: Long? = null
    var depEstUTC: Long? = null
    var depEstLOC: Long? = null
    var depSchdUTC: Long? = null
    var depSchdLOC: Long? = null
    var depActUTC: Long? = null
    var depActLOC: Long? = null
    var depOffset: Long? = null
    var arrOffset: Long? = null
    var departureApt: String? = null
    var arrivalApt: String? = null
    var divertApt: String? = null
    var departureTerminal: String? = null
    var departureGate: String? = null
    var arrivalTerminal: String? = null
    var arrivalGate: String? = null
    var arrivalBaggageBelt: String? = null
    var bestDepartureUTC: Long? = null
    var bestArrivalUTC: Long? = null
    var reg: String? = null
    var type: String? = null
    var airlineCode: String? = null
    var flightNumber: String? = null
    // A key repeated in the object is decoded each time, and the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key gets -1, and both its name and value are skipped so the reader stays
          // positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> arrEstUTC = nullableLongAdapter.fromJson(reader)
        1 -> arrEstLOC = nullableLongAdapter.fromJson(reader)
        2 -> arrSchdUTC = nullableLongAdapter.fromJson(reader)
        3 -> arrSchdLOC = nullableLongAdapter.fromJson(reader)
        4 -> arrActUTC = nullableLongAdapter.fromJson(reader)
        5 -> arrActLOC = nullableLongAdapter.fromJson(reader)
        6 -> depEstUTC = nullableLongAdapter.fromJson(reader)
        7 -> depEstLOC = nullableLongAdapter.fromJson(reader)
        8 -> depSchdUTC = nullableLongAdapter.fromJson(reader)
        9 -> depSchdLOC = nullableLongAdapter.fromJson(reader)
        10 -> depActUTC = nullableLongAdapter.fromJson(reader)
        11 -> depActLOC = nullableLongAdapter.fromJson(reader)
        12 -> depOffset = nullableLongAdapter.fromJson(reader)
        13 -> arrOffset = nullableLongAdapter.fromJson(reader)
        14 -> departureApt = nullableStringAdapter.fromJson(reader)
        15 -> arrivalApt = nullableStringAdapter.fromJson(reader)
        16 -> divertApt = nullableStringAdapter.fromJson(reader)
        17 -> departureTerminal = nullableStringAdapter.fromJson(reader)
        18 -> departureGate = nullableStringAdapter.fromJson(reader)
        19 -> arrivalTerminal = nullableStringAdapter.fromJson(reader)
        20 -> arrivalGate = nullableStringAdapter.fromJson(reader)
        21 -> arrivalBaggageBelt = nullableStringAdapter.fromJson(reader)
        22 -> bestDepartureUTC = nullableLongAdapter.fromJson(reader)
        23 -> bestArrivalUTC = nullableLongAdapter.fromJson(reader)
        24 -> reg = nullableStringAdapter.fromJson(reader)
        25 -> type = nullableStringAdapter.fromJson(reader)
        26 -> airlineCode = nullableStringAdapter.fromJson(reader)
        27 -> flightNumber = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Arguments are positional, so their order has to follow StatusInfo's constructor parameters.
    // Swapping two same-typed neighbours such as arrEstUTC and arrEstLOC would still compile.
    return StatusInfo(
        arrEstUTC,
        arrEstLOC,
        arrSchdUTC,
        arrSchdLOC,
        arrActUTC,
        arrActLOC,
        depEstUTC,
        depEstLOC,
        depSchdUTC,
        depSchdLOC,
        depActUTC,
        depActLOC,
        depOffset,
        arrOffset,
        departureApt,
        arrivalApt,
        divertApt,
        departureTerminal,
        departureGate,
        arrivalTerminal,
        arrivalGate,
        arrivalBaggageBelt,
        bestDepartureUTC,
        bestArrivalUTC,
        reg,
        type,
        airlineCode,
        flightNumber
    )
  }

  override fun toJson(writer: JsonWriter, value_: StatusInfo?) {
    // Only a non-null StatusInfo is accepted, and callers that may pass null need the nullSafe
    // wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All keys are written in options order. Whether a null property appears as null or is dropped
    // depends on the writer's serializeNulls setting.
    writer.name("arrEstUTC")
    nullableLongAdapter.toJson(writer, value_.arrEstUTC)
    writer.name("arrEstLOC")
    nullableLongAdapter.toJson(writer, value_.arrEstLOC)
    writer.name("arrSchdUTC")
    nullableLongAdapter.toJson(writer, value_.arrSchdUTC)
    writer.name("arrSchdLOC")
    nullableLongAdapter.toJson(writer, value_.arrSchdLOC)
    writer.name("arrActUTC")
    nullableLongAdapter.toJson(writer, value_.arrActUTC)
    writer.name("arrActLOC")
    nullableLongAdapter.toJson(writer, value_.arrActLOC)
    writer.name("depEstUTC")
    nullableLongAdapter.toJson(writer, value_.depEstUTC)
    writer.name("depEstLOC")
    nullableLongAdapter.toJson(writer, value_.depEstLOC)
    writer.name("depSchdUTC")
    nullableLongAdapter.toJson(writer, value_.depSchdUTC)
    writer.name("depSchdLOC")
    nullableLongAdapter.toJson(writer, value_.depSchdLOC)
    writer.name("depActUTC")
    nullableLongAdapter.toJson(writer, value_.depActUTC)
    writer.name("depActLOC")
    nullableLongAdapter.toJson(writer, value_.depActLOC)
    writer.name("depOffset")
    nullableLongAdapter.toJson(writer, value_.depOffset)
    writer.name("arrOffset")
    nullableLongAdapter.toJson(writer, value_.arrOffset)
    writer.name("departureApt")
    nullableStringAdapter.toJson(writer, value_.departureApt)
    writer.name("arrivalApt")
    nullableStringAdapter.toJson(writer, value_.arrivalApt)
    writer.name("divertApt")
    nullableStringAdapter.toJson(writer, value_.divertApt)
    writer.name("departureTerminal")
    nullableStringAdapter.toJson(writer, value_.departureTerminal)
    writer.name("departureGate")
    nullableStringAdapter.toJson(writer, value_.departureGate)
    writer.name("arrivalTerminal")
    nullableStringAdapter.toJson(writer, value_.arrivalTerminal)
    writer.name("arrivalGate")
    nullableStringAdapter.toJson(writer, value_.arrivalGate)
    writer.name("arrivalBaggageBelt")
    nullableStringAdapter.toJson(writer, value_.arrivalBaggageBelt)
    writer.name("bestDepartureUTC")
    nullableLongAdapter.toJson(writer, value_.bestDepartureUTC)
    writer.name("bestArrivalUTC")
    nullableLongAdapter.toJson(writer, value_.bestArrivalUTC)
    writer.name("reg")
    nullableStringAdapter.toJson(writer, value_.reg)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    // The JSON name differs from the Kotlin property here and for flight_number, matching the
    // spellings fromJson expects.
    writer.name("airline_code")
    nullableStringAdapter.toJson(writer, value_.airlineCode)
    writer.name("flight_number")
    nullableStringAdapter.toJson(writer, value_.flightNumber)
    writer.endObject()
  }
}
