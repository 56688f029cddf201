package account

import app.aircraft.Aircraft

/*
 * The label preview's sample flight under the names LabelPreview gives its fields: flightCode is the
 * ICAO callsign ("BAW395B"), callsign the flight number ("BA395"), lastSeen in milliseconds. The live
 * aircraft keeps no vertical speed, tracking start or airline ICAO code, so those go unused.
 */
@Suppress("UNUSED_PARAMETER")
internal fun Aircraft(
    id: String,
    latitude: Double,
    longitude: Double,
    flightCode: String,
    callsign: String,
    altitude: Long,
    speed: Long,
    verticalSpeed: Long,
    lastSeen: Long,
    trackingSince: Long,
    squawk: String,
    route: String,
    registration: String,
    model: String,
    airlineCode: String,
    airlineIcao: String,
    category: Int,
): Aircraft = Aircraft(
    icaoHex = id, latitude = latitude, longitude = longitude, callsign = flightCode, flightNumber = callsign,
    altitude = altitude, heading = 0L, speed = speed, posUpdateTime = lastSeen / 1000, dataSource = 0L, squawk = squawk,
    route = route, reg = registration, planeType = model, airlineCode = airlineCode, category = category.toString(),
    aircraftClass = category,
)

/** The sample flight for another country, under the same names. */
internal fun Aircraft.copy(
    flightCode: String,
    callsign: String,
    route: String,
    registration: String,
    model: String,
    airlineCode: String,
): Aircraft = copy(
    callsign = flightCode, flightNumber = callsign, route = route, reg = registration, planeType = model,
    airlineCode = airlineCode,
)
