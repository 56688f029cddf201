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

/**
 * A past flight from what a single-flight playback records, with its arguments named for those
 * records, in the order of HistoricFlight's fields: [uid] is the playback id, [adsb] the adshex,
 * [dest] the squawk, [origin] the notable message, [iCAO] the airline code, [acType] the type code,
 * [acShortType] the type, [acOperator] the operator, [ts] the time (epoch seconds) and [alt] the
 * live flag (0 or 1).
 */
internal fun HistoricFlight(
    uid: String,
    adsb: String,
    reg: String?,
    callSign: String?,
    fNum: String?,
    dest: String?,
    origin: String?,
    iCAO: String?,
    acType: String?,
    acShortType: String?,
    acOperator: String?,
    depApt: String?,
    arrApt: String?,
    ts: Number,
    alt: Number,
): HistoricFlight = HistoricFlight(
    playbackId = uid, adshex = adsb, reg = reg, callsign = callSign, flightNumber = fNum, squawk = dest,
    notableMessage = origin, airlineCode = iCAO, aircraftTypeCode = acType, aircraftType = acShortType,
    operator = acOperator, depApt = depApt, arrApt = arrApt, unixTS = ts.toLong(), live = alt.toInt(),
)
