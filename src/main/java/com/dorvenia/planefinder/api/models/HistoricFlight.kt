/*
 * Holds one past flight as read from JSON, with snake_case keys mapped through @Json, and carries
 * it between Android components as a Parcelable. Derived properties look up airports through
 * AirportRepository on every read, decide whether the flight is old enough to need playback
 * permission, and turn the numeric live flag into a Boolean. toAircraft maps the flight onto an
 * Aircraft whose position and motion are zeroed. writeToParcel and CREATOR read and write the
 * fields positionally, so their orders must match the constructor.
 */
package com.dorvenia.planefinder.api.models

import app.aircraft.Aircraft
import app.airport.Airport
import app.airport.AirportRepository
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.jvm.JvmField
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HistoricFlight(
  @Json(name = "playback_id")
  val playbackId: String,
  val adshex: String,
  val reg: String?,
  val callsign: String?,
  @Json(name = "flight_number")
  val flightNumber: String?,
  val squawk: String?,
  @Json(name = "notable_message")
  val notableMessage: String?,
  @Json(name = "airline_code")
  val airlineCode: String?,
  @Json(name = "aircraft_type_code")
  val aircraftTypeCode: String?,
  @Json(name = "aircraft_type")
  val aircraftType: String?,
  val operator: String?,
  @Json(name = "dep_apt")
  val depApt: String?,
  @Json(name = "arr_apt")
  val arrApt: String?,
  @Json(name = "unix_ts")
  val unixTS: Long,
  @Json(name = "is_live")
  val live: Int

) : Parcelable {

  /**
   * Not cached, so each access repeats the repository lookup. It is null when the code is null or
   * not found.
   */
  val arrivalAirport: Airport?
    get() = lookupAirport(arrApt)

  val departureAirport: Airport?
    get() = lookupAirport(depApt)

  // Flights seven or more days old need extra permission to play back
  val requiresPermission: Boolean
    get() = Instant.ofEpochSecond(unixTS).until(Instant.now(), ChronoUnit.DAYS) >= 7

  /**
   * Any non-zero value counts as live, so 2 also gives true.
   */
  val isLive: Boolean
    get() = live != 0

  private fun lookupAirport(code: String?): Airport? {
    if (code != null) {
      return AirportRepository.findAirport(code)?.airport
    }

    return null
  }

  fun toAircraft(): Aircraft {
    // The route is built only when both codes exist, for example "HND" and "CBR" give "HND-CBR".
    // If either code is missing, the route is an empty string rather than a half route.
    val route = if (depApt != null && arrApt != null) {
      "$depApt-$arrApt"
    } else ""

    // Null optional fields become empty strings. Latitude, longitude, speed, altitude and heading
    // have no source here, so they are zero. lastSeen carries the flight's unix timestamp.
    return Aircraft(
      rawId = adshex,
      lat = 0.0,
      lon = 0.0,
      callSign = callsign ?: "",
      flight = flightNumber ?: "",
      speed = 0L,
      altitude = 0L,
      heading = 0L,
      lastSeen = unixTS,
      lastSeenLiveSwitch = 1L,
      squawkMatch = squawk ?: "",
      route = route,
      reg = reg ?: "",
      type = aircraftTypeCode ?: "",
      operatorCode = airlineCode ?: "",
      typeWtc = "",
      sources = 0,
    )
  }

  /**
   * The write order must stay identical to the read order in createFromParcel. The nullable
   * strings are written as they are and read back as null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(playbackId)
    dest.writeString(adshex)
    dest.writeString(reg)
    dest.writeString(callsign)
    dest.writeString(flightNumber)
    dest.writeString(squawk)
    dest.writeString(notableMessage)
    dest.writeString(airlineCode)
    dest.writeString(aircraftTypeCode)
    dest.writeString(aircraftType)
    dest.writeString(operator)
    dest.writeString(depApt)
    dest.writeString(arrApt)
    dest.writeLong(unixTS)
    dest.writeInt(live)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<HistoricFlight> = object : Parcelable.Creator<HistoricFlight> {
      override fun createFromParcel(parcel: Parcel): HistoricFlight {
        // The first two reads use !! because playbackId and adshex are non-null. A parcel holding
        // null in either position throws here.
        return HistoricFlight(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readLong(),
          parcel.readInt(),
        )
      }

      // Required by Parcelable.Creator for array creation, and filled with nulls.
      override fun newArray(size: Int): Array<HistoricFlight?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * A fixed sample instance with the live flag at 0, so isLive on it is false.
     */
    @JvmField
    val mock = HistoricFlight(
      playbackId = "3-74574076",
      adshex = "406673",
      reg = "A36-002",
      callsign = "ASY316",
      flightNumber = null,
      squawk = "2063",
      notableMessage = null,
      airlineCode = null,
      aircraftTypeCode = "B737",
      aircraftType = "Boeing 737-7DT(BBJ)",
      operator = "Royal Australian Air Force",
      depApt = "HND",
      arrApt = "CBR",
      unixTS = 1660980885,
      live = 0,
    )
  }
}
