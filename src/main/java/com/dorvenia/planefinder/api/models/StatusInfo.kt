/*
 * Holds nullable Long times and offsets, plus nullable airport, gate, terminal, registration, type
 * and flight strings. Moshi decodes them from JSON keys that match the property names.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusInfo(
  val arrEstUTC: Long?,
  val arrEstLOC: Long?,
  val arrSchdUTC: Long?,
  val arrSchdLOC: Long?,
  val arrActUTC: Long?,
  val arrActLOC: Long?,
  val depEstUTC: Long?,
  val depEstLOC: Long?,
  val depSchdUTC: Long?,
  val depSchdLOC: Long?,
  val depActUTC: Long?,
  val depActLOC: Long?,
  val depOffset: Long?,
  val arrOffset: Long?,
  val departureApt: String?,
  val arrivalApt: String?,
  val divertApt: String?,
  val departureTerminal: String?,
  val departureGate: String?,
  val arrivalTerminal: String?,
  val arrivalGate: String?,
  val arrivalBaggageBelt: String?,
  val bestDepartureUTC: Long?,
  val bestArrivalUTC: Long?,
  val reg: String?,
  val type: String?,
  val airline_code: String?,
  val flight_number: String?
) {
  /**
   * These camel-case aliases read airline_code and flight_number, whose snake_case names are the
   * JSON keys that Moshi matches.
   */
  val airlineCode: String? get() = airline_code
  val flightNumber: String? get() = flight_number
  /** The airport the flight was diverted to. */
  val diversionApt: String? get() = divertApt
}
