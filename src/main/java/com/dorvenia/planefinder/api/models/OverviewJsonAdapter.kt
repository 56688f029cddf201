/*
 * Converts between JSON objects and Overview values with Moshi, mapping the keys timezone,
 * iso_code and airport_name onto timeZoneData, isoCode and airportName. fromJson walks the object
 * once, matching each key against the options table and handing its value to the adapter for that
 * field's type. toJson writes all seven fields in a fixed order. Every field is nullable, so an
 * absent key just leaves that property null.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OverviewJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Overview>() {
  /**
   * selectName returns a key's position in this list, so the numbered when branches in fromJson
   * depend on this order; moving a name means renumbering its branch.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("timezone", "icao", "iata", "city", "iso_code", "airport_name", "elevation")

  private val nullableTimezoneDataAdapter: JsonAdapter<TimezoneData?> =
    moshi.adapter(TimezoneData::class.java, emptySet(), "timeZoneData")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "icao")

  /**
   * javaObjectType asks for the boxed Double, so this adapter can yield null instead of a
   * primitive.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
    moshi.adapter(Double::class.javaObjectType, emptySet(), "elevation")

  override fun toString(): String = "GeneratedJsonAdapter(Overview)"

  override fun fromJson(reader: JsonReader): Overview {
    reader.beginObject()
    var timeZoneData: TimezoneData? = null
    var icao: String? = null
    var iata: String? = null
    var city: String? = null
    var isoCode: String? = null
    var airportName: String? = null
    var elevation: Double? = null
    // A key that appears twice keeps its last value, because each branch only reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timeZoneData = nullableTimezoneDataAdapter.fromJson(reader)
        1 -> icao = nullableStringAdapter.fromJson(reader)
        2 -> iata = nullableStringAdapter.fromJson(reader)
        3 -> city = nullableStringAdapter.fromJson(reader)
        4 -> isoCode = nullableStringAdapter.fromJson(reader)
        5 -> airportName = nullableStringAdapter.fromJson(reader)
        6 -> elevation = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown keys of any shape are
          // passed over.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Overview(
      timeZoneData = timeZoneData,
      icao = icao,
      iata = iata,
      city = city,
      isoCode = isoCode,
      airportName = airportName,
      elevation = elevation
    )
  }

  override fun toJson(writer: JsonWriter, value: Overview?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null fields are still named here; with the writer's default of not serializing nulls, the
    // name is dropped along with the null value.
    writer.name("timezone")
    nullableTimezoneDataAdapter.toJson(writer, value.timeZoneData)
    writer.name("icao")
    nullableStringAdapter.toJson(writer, value.icao)
    writer.name("iata")
    nullableStringAdapter.toJson(writer, value.iata)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("iso_code")
    nullableStringAdapter.toJson(writer, value.isoCode)
    writer.name("airport_name")
    nullableStringAdapter.toJson(writer, value.airportName)
    writer.name("elevation")
    nullableDoubleAdapter.toJson(writer, value.elevation)
    writer.endObject()
  }
}
