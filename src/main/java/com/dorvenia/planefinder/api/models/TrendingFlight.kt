/*
 * One ranked flight entry read from JSON, with snake_case keys mapped to camelCase properties,
 * plus a restricted flag derived from a bit in aircraftClass.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import flightpath.Aircraft

@JsonClass(generateAdapter = true)
data class TrendingFlight(
        val rank: Int,
        val adshex: String,
        val reg: String?,
        val callsign: String?,
        @Json(name = "flight_number")
        val flightNumber: String?,
        val squawk: String?,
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
        @Json(name = "aircraft_class")
        val aircraftClass: Int
) {
    /**
     * Computed once at construction by masking aircraftClass with Aircraft.RESTRICTED, so other
     * bits in aircraftClass don't affect it.
     */
    val isRestricted: Boolean = (Aircraft.RESTRICTED.value.toInt() and aircraftClass) != 0

    companion object {
        /**
         * These fixed sample instances use positional arguments, so their values must follow the
         * constructor's parameter order, and a reordered parameter silently shifts them.
         */
        val mock =
                TrendingFlight(1, "406673", "A36-002", "ASY316", null, "2063", null,
                        "B737", "Boeing 737-7DT(BBJ)", "Royal Australian Air Force", "HND", "CBR", 1)
        val mockRestricted =
                TrendingFlight(2, ":B8arnp", null, null, null, "5734", null,
                        "Bombardier Global 7500-BD-700-2A12", null, null, null, null, 288)
    }
}
