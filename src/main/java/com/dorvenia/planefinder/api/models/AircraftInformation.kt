/*
 * Holds one aircraft's details as parsed from JSON, with dates typed as ZonedDateTime and the
 * airline and operator fields typed as Airline. Three properties are read from differently named
 * keys through @Json. A companion mock supplies a ready-made instance. The class also offers a
 * delivery date that falls back across three date fields, and a composable age label computed from
 * that date.
 */
package com.dorvenia.planefinder.api.models

import airlines.Airline
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import java.time.Period
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class AircraftInformation(
    val model: String?,
    val series: String?,
    val constructionNumber: String?,
    val lineNumber: String?,
    val registration: String?,
    val registeredDate: ZonedDateTime?,
    val type: String?,
    val typeCode: String?,
    val firstFlightDate: ZonedDateTime?,
    val deliveredDate: ZonedDateTime?,
    val rolloutDate: ZonedDateTime?,
    val manufacturer: String?,
    val engineCount: Int?,
    val engineType: String?,
    val engineDescription: String?,
    @Json(name = "airlineICAO")
    val airline: Airline?,
    val atcCallsign: String?,
    val adshex: String?,
    @Json(name = "operator")
    val operatorName: String?,
    @Json(name = "operatorICAO")
    val operator: Airline?
) {
    companion object {
        /**
         * The mock feeds its raw date numbers and airline string through the same adapter classes
         * used for parsing, so its fields hold the same types a parsed object would.
         */
        private val dateAdapter = JsonV3Api.ZonedDateTimeAdapter()
        private val airlineAdapter = JsonV3Api.AirlineICAOAdapter()
        /**
         * The arguments are positional and follow constructor order. Of the three date fields that
         * feed getDeliveryDate, only rolloutDate is null here, and operatorName and operator are
         * null too.
         */
        val mock: AircraftInformation = AircraftInformation(
            "777",
            "323(ER)",
            "33541",
            "1176",
            "N727AN",
            dateAdapter.fromJson(1365783917L),
            "Boeing 777-323(ER)",
            "B77W",
            dateAdapter.fromJson(1390839917L),
            dateAdapter.fromJson(1393345517L),
            null,
            "Boeing",
            2,
            "Jet",
            "2 Jet Engines",
            airlineAdapter.fromJson("BAW"),
            "SPEEDBIRD",
            "ABCD01",
            null,
            null
        )
    }

    /** The name of the airline the aircraft flies for (its fleet chart's title). */
    val airlineName: String? get() = airline?.name


    /**
     * deliveredDate wins when present, then rolloutDate, then firstFlightDate. The result is null
     * only when all three are null. For the mock it is deliveredDate.
     */
    fun getDeliveryDate(): ZonedDateTime? =
        this.deliveredDate ?: this.rolloutDate ?: this.firstFlightDate

    // Age since delivery, e.g. "2 years, 3 months"; at most the two largest non-zero units are shown.
    @Composable
    fun formatAge(): String? {
        // With no usable date the label is null rather than an empty string.
        val deliveryDate = getDeliveryDate() ?: return null

        // toLocalDate drops the time and zone of the delivery date, and LocalDate.now uses the
        // system default zone. A delivery today gives all-zero units, so the result is an empty
        // string.
        val period = Period.between(deliveryDate.toLocalDate(), LocalDate.now())
        val str1: String? = if (period.years > 0) "${period.years} ${
            pluralStringResource(
                R.plurals.years,
                period.years
            )
        }" else null
        val str2: String? = if (period.months > 0) "${period.months} ${
            pluralStringResource(
                R.plurals.months,
                period.months
            )
        }" else null
        val str3: String? = if (period.days > 0) "${period.days} ${
            pluralStringResource(
                R.plurals.days,
                period.days
            )
        }" else null
        // With years 1, months 0 and days 5, only str1 and str3 survive, joined as "1 …, 5 …".
        // With years 2, months 3 and days 10, take(2) drops the days part.
        return listOfNotNull(str1, str2, str3).take(2).joinToString(", ")
    }
}
