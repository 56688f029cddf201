/*
 * Describes one aircraft's live state as a Moshi-serialisable value in which every field may be
 * null, so any subset of readings can be carried. The companion holds a fixed sample, mock, and
 * two ways to copy a Telemetry with its airline and flight number cleared and every other field
 * kept.
 */
package com.dorvenia.planefinder.api.models

import airlines.Airline
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Lets Moshi use TelemetryJsonAdapter for this class instead of reflecting over the constructor.
 */
@JsonClass(generateAdapter = true)
data class Telemetry(
  val selectedAltitude: Double?,
  val barometer: Double?,
  val magneticHeading: Double?,
  val rollAngle: Double?,
  val groundSpeed: Double?,
  val indicatedAirSpeed: Double?,
  val trueAirSpeed: Double?,
  val mach: Double?,
  val trackAngle: Double?,
  val targetHeading: Double?,
  val windSpeed: Double?,
  val windDirection: Double?,
  val outsideAirTemperature: Double?,
  val vertRate: Double?,
  val altitude: Double?,
  val heading: Double?,
  val speed: Double?,
  @Json(name = "airlineCode") val airline: Airline?,
  val adshex: String?,
  val reg: String?,
  val callsign: String?,
  val flightNumber: FlightNumberComponents?,
  val lat: Double?,
  val lon: Double?
) {
  companion object {
    /**
     * Every field is set except targetHeading, which is null, and the airline BA matches the
     * prefix of flight number BA 654.
     */
    val mock = Telemetry(
        selectedAltitude = 17000.0,
        barometer = 1013.2,
        magneticHeading = 67.0,
        rollAngle = 0.0,
        groundSpeed = 290.0,
        indicatedAirSpeed = 181.0,
        trueAirSpeed = 240.0,
        mach = 0.376,
        trackAngle = 73.0,
        targetHeading = null,
        windSpeed = 50.0,
        windDirection = 267.0,
        outsideAirTemperature = -6.4,
        vertRate = 0.0,
        altitude = 17000.0,
        heading = 73.0,
        speed = 289.0,
        airline = Airline.BA,
        adshex = "407E1D",
        reg = "G-CMFI",
        callsign = "SHT3F",
        flightNumber = FlightNumberComponents("BA", 654),
        lat = 50.71019,
        lon = -2.735672
      )

    /**
     * This is a member extension of the companion, so it resolves only where Telemetry.Companion
     * is an implicit receiver, such as inside Telemetry. Applied to mock, it yields the same
     * values with airline and flightNumber null.
     */
    fun Telemetry.copyWithoutAirlineAndFlightNumber() = copy(
      airline = null,
      flightNumber = null
    );

    /** [telemetry] without its airline and flight number, for callers outside Telemetry. */
    @JvmName("copyWithoutAirlineAndFlightNumberOf")
    fun copyWithoutAirlineAndFlightNumber(telemetry: Telemetry) = telemetry.copyWithoutAirlineAndFlightNumber()
  }
}
