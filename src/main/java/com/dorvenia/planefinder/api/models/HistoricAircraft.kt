package com.dorvenia.planefinder.api.models

import app.aircraft.Aircraft

/**
 * An aircraft built from what a past flight records, with its arguments named for those records:
 * [lastSeen] is the position time, [lastSeenLiveSwitch] the data source, [squawkMatch] the squawk,
 * [type] the aircraft type code, [operatorCode] the airline code, [typeWtc] the category and
 * [sources] the aircraft class.
 */
internal fun Aircraft(
    rawId: String,
    lat: Double,
    lon: Double,
    callSign: String,
    flight: String,
    speed: Long,
    altitude: Long,
    heading: Long,
    lastSeen: Long,
    lastSeenLiveSwitch: Long,
    squawkMatch: String,
    route: String,
    reg: String,
    type: String,
    operatorCode: String,
    typeWtc: String,
    sources: Int,
): Aircraft = Aircraft(
    icaoHex = rawId, latitude = lat, longitude = lon, callsign = callSign, flightNumber = flight,
    altitude = altitude, heading = heading, speed = speed, posUpdateTime = lastSeen, dataSource = lastSeenLiveSwitch,
    squawk = squawkMatch, route = route, reg = reg, planeType = type, airlineCode = operatorCode,
    category = typeWtc, aircraftClass = sources,
)
