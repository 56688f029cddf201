/*
 * Carries one aircraft position poll, either decoded from JSON by a generated adapter or built
 * from a Plane message. The two historic fields stay null unless they are set, as the historic
 * array adapter does.
 */
package com.dorvenia.planefinder.data.aircraft

import com.dorvenia.planefinder.proto.pfPlane.Plane
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AircraftPollPayload(
    val adshex: String,
    val lat: Double,
    val lon: Double,
    val callsign: String,
    val flightNumber: String,
    val altitude: Long,
    val heading: Long,
    val speed: Long,
    val posUpdateTime: Long,
    val dataSource: Long,
    val squawk: String,

    val route: String,
    val reg: String,
    val planeType: String,
    val airlineCode: String,



    val category: String,
    val aircraftClass: Int,
    val historicFlightId: String? = null,
    val historicNextPosition: HistoricNextPosition? = null,
) {

    /**
     * Arguments are passed by position, so their order must follow the primary constructor, and
     * the historic fields keep their null defaults.
     */
    constructor(plane: Plane) : this(
        plane.adshex,
        plane.lat,
        plane.lon,
        plane.callsign,
        plane.flightNumber,
        plane.altitude,
        plane.heading,
        plane.speed,
        plane.posUpdateTime,
        plane.dataSource,
        plane.squawk,
        plane.route,
        plane.reg,
        plane.planeType,
        plane.airlineCode,
        plane.category,
        plane.aircraftClass,
    )
}
