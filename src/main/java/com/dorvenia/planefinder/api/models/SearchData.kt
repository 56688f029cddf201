/*
 * Defines the search result types that Moshi parses: live aircraft, airports, historic aircraft
 * and historic flights, all under one sealed parent. Only the live aircraft variant converts
 * itself to an AircraftPollPayload, filling absent fields with defaults.
 */
package com.dorvenia.planefinder.api.models

import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload

import com.squareup.moshi.JsonClass

import model.AircraftClass

/**
 * Being sealed, a when over SearchData can cover these four subclasses exhaustively.
 */
sealed class SearchData {
  /**
   * Moshi codegen builds the adapter, so JSON missing the non-null adshex or lastUpdateTimestamp
   * fails to parse.
   */
  @JsonClass(generateAdapter = true)
  data class Aircraft(
    val adshex: String,
    val reg: String?,
    val callsign: String?,
    val flightNumber: String?,
    val type: String?,
    val route: String?,
    val lat: Double?,
    val lon: Double?,
    val altitude: Double?,
    val speed: Double?,
    val heading: Double?,
    val squawk: String?,
    val airlineCode: String?,
    val dataSource: Int?,
    val category: String?,
    val aircraftClass: Int?,
    val lastUpdateTimestamp: Long,
  ): SearchData() {
    /**
     * Null strings become "", null numbers become 0, and doubles are truncated by toLong, so
     * altitude 3500.9 gives 3500. A missing position maps to 0.0, 0.0 and a missing aircraftClass
     * to the UNKNOWN ordinal.
     */
    fun toPollPayload(): AircraftPollPayload {
      // Arguments are positional, so this order must follow AircraftPollPayload's constructor
      // parameters.
      return AircraftPollPayload(
        adshex,
        lat ?: 0.0,
        lon ?: 0.0,
        callsign ?: "",
        flightNumber ?: "",
        altitude?.toLong() ?: 0L,
        heading?.toLong() ?: 0L,
        speed?.toLong() ?: 0L,
        lastUpdateTimestamp,
        dataSource?.toLong() ?: 0L,
        squawk ?: "",
        route ?: "",
        reg ?: "",
        type ?: "",
        airlineCode ?: "",
        category ?: "",
        aircraftClass ?: AircraftClass.UNKNOWN.ordinal,
      )
    }
  }

  @JsonClass(generateAdapter = true)
  data class Airport(
    val iata: String?,
    val icao: String?,
  ): SearchData()

  @JsonClass(generateAdapter = true)
  data class HistoricAircraft(
    val adshex: String,
    val reg: String?,
    val type: String?,
    val typeFull: String?,
    val firstSeen: Long?,
    val lastSeen: Long?,
    val flightId: String?,
    val airlineCode: String?,
  ): SearchData() {
    companion object {
      private val mock = HistoricAircraft(
        "4075B3",
        "G-VLUX",
        "A35K",
        "Airbus A350-1041",
        1675742640L,
        1675762200L,
        "4-3611552",
        null,
      )
    }
  }

  @JsonClass(generateAdapter = true)
  data class HistoricFlight(
    val callsign: String?,
    val flightNumber: String?,
    val route: String?,
    val firstSeen: Long?,
    val lastSeen: Long?,
    val flightId: String?,
    val airlineCode: String?,
    val departureTimeScheduled: Long?,
  ): SearchData() {
    /**
     * A private sample instance, reachable only inside HistoricFlight.
     */
    companion object {
      private val mock = HistoricFlight(
        "VIR19Z",
        "VS19",
        "LHR-SFO",
        1675742640L,
        1675762200L,
        "4-3611552",
        null,
        null,
      )
    }
  }
}
