/*
 * Holds descriptive details about a single aircraft, all kept as nullable strings, including dates
 * and age as text.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AircraftInfo(
    val aircraftOperator: String?,
    val aircraftAgeString: String?,
    val aircraftFullType: String?,
    val aircraftShortType: String?,
    val aircraftManufacturer: String?,
    val aircraftSeries: String?,
    val aircraftModel: String?,
    val airlineATCCallsign: String?,
    val airlineICAO: String?,
    val constructionNumber: String?,
    val countryCode: String?,
    val deliveredDate: String?,
    val engineString: String?,
    val firstFlightDate: String?,
    val lineNumber: String?,
    val registeredDate: String?,
    val registration: String?,
    val rolloutDate: String?,
    val typeCode: String?,
    val adshex: String?,
    val reg: String?,
)
