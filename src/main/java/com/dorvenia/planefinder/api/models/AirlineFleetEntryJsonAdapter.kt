/*
 * Reads an AirlineFleetEntry from a JSON object key by key, keeping the last value when a key
 * repeats, and writes it back with all four names in a fixed order. Registration is checked twice:
 * a null value fails as soon as it is read, and an absent key fails once the object ends.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.ZonedDateTime

/** Moshi's adapter for AirlineFleetEntry (@JsonClass(generateAdapter = true)); dates go through the API's ZonedDateTime adapter. */
class AirlineFleetEntryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AirlineFleetEntry>() {
  /**
   * selectName returns 0 for registration through 3 for rolloutDate, so this order must match the
   * when branches below.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("registration", "firstFlightDate", "deliveredDate", "rolloutDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "registration")

  /**
   * One nullable adapter serves all three dates; the field name passed here is only used in error
   * messages.
   */
  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
    moshi.adapter(ZonedDateTime::class.java, emptySet(), "firstFlightDate")

  override fun toString(): String = "GeneratedJsonAdapter(AirlineFleetEntry)"

  /** registration is required; the dates may be missing or null. Unknown keys are skipped. */
  override fun fromJson(reader: JsonReader): AirlineFleetEntry {
    reader.beginObject()
    var registration: String? = null
    var firstFlightDate: ZonedDateTime? = null
    var deliveredDate: ZonedDateTime? = null
    var rolloutDate: ZonedDateTime? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Fails at once with the reader's path, for example $[3].registration for the fourth entry
        // of a list.
        0 -> registration = stringAdapter.fromJson(reader)
          ?: throw JsonDataException("Non-null value 'registration' was null at ${reader.path}")
        1 -> firstFlightDate = nullableZonedDateTimeAdapter.fromJson(reader)
        2 -> deliveredDate = nullableZonedDateTimeAdapter.fromJson(reader)
        3 -> rolloutDate = nullableZonedDateTimeAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent registration is only detected here, after every key of the object has been
    // consumed.
    return AirlineFleetEntry(
      registration = registration ?: throw JsonDataException("Required value 'registration' missing at ${reader.path}"),
      firstFlightDate = firstFlightDate,
      deliveredDate = deliveredDate,
      rolloutDate = rolloutDate,
    )
  }

  override fun toJson(writer: JsonWriter, value: AirlineFleetEntry?) {
    // A null entry is refused; callers who want null output wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("registration")
    stringAdapter.toJson(writer, value.registration)
    writer.name("firstFlightDate")
    nullableZonedDateTimeAdapter.toJson(writer, value.firstFlightDate)
    writer.name("deliveredDate")
    nullableZonedDateTimeAdapter.toJson(writer, value.deliveredDate)
    writer.name("rolloutDate")
    nullableZonedDateTimeAdapter.toJson(writer, value.rolloutDate)
    writer.endObject()
  }
}
