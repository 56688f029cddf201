/*
 * Holds one tracked aircraft's reported state and derives from it what the map and share features
 * need: a displayed position, an icon name, route text with airport codes, and share text.
 * Construction runs the init block, which may turn the heading toward a historic next position,
 * then computes the interpolated position and parses the route. predictPosition projects the last
 * reported fix forward along the heading at the reported speed. getPosition chooses between that
 * projection and the raw fix. Airport details for the route are held through weak references,
 * which a change of callsign clears.
 */
package app.aircraft

import app.airport.Airport
import app.airport.AirportRepository
import app.airport.AirportRoute
import android.content.Context
import android.os.SystemClock
import cluster.MapItem
import com.google.android.gms.maps.model.LatLng
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.data.aircraft.HistoricNextPosition
import com.dorvenia.planefinder.data.settings.AirportCodeType
import app.aircraft.AircraftIcons
import com.dorvenia.planefinder.utils.TimeUtils
import flightpath.FocusFilter as AircraftClassFlag
import geo.GeoUtils as SphericalMath
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import store.SettingsStore

/**
 * Being a data class, equals, hashCode, copy and componentN cover only these constructor
 * parameters, so the body properties such as routeText, interpolatedPosition and the airport refs
 * play no part in equality. posUpdateTime is compared with seconds in predictPosition, and
 * lastLocalUpdateTime with elapsedRealtime in isExpired.
 */
data class Aircraft(
    val icaoHex: String,
    var latitude: Double,
    var longitude: Double,
    var callsign: String,
    var flightNumber: String,
    var altitude: Long,
    var heading: Long,
    var speed: Long,
    var posUpdateTime: Long,
    var dataSource: Long,
    var squawk: String,
    var route: String,
    var reg: String,
    var planeType: String,
    var airlineCode: String,
    var category: String,
    var aircraftClass: Int,
    var historicFlightId: String? = null,
    var historicNextPosition: HistoricNextPosition? = null,
    var lastLocalUpdateTime: Long = SystemClock.elapsedRealtime(),
) : MapItem {

    var destinationAirport: String? = null
    var originAirport: String? = null
    var destinationCode: String? = null
    var originCode: String? = null
    var routeText: String? = null
    var family: String? = null
    /**
     * Taken once from the constructor coordinates; later writes to latitude, longitude, lat or lon
     * do not move it.
     */
    var lastReportedPosition: LatLng = LatLng(latitude, longitude)
    /**
     * Only a starting value: the init block overwrites it through updateInterpolatedPosition.
     */
    var interpolatedPosition: LatLng = lastReportedPosition

    init {
        // Set the heading to point towards the next position that this flight will be
        heading = historicNextPosition?.let {
            // This runs before updateInterpolatedPosition because predictPosition reads heading;
            // otherwise the projection would use the payload heading instead.
            SphericalMath.computeHeading(lastReportedPosition, it.latLng).toLong()
        } ?: heading

        updateInterpolatedPosition()

        parseRoute(route)

        // Stays null when planeType is not a key in the type registry.
        family = AircraftTypeRegistry.types[planeType]?.family?.name
    }

    /**
     * lastLocalUpdateTime is not passed, so it defaults to the moment of construction, which
     * restarts the expiry window for each poll-built instance.
     */
    constructor(payload: AircraftPollPayload) : this(
        payload.adshex,
        payload.lat,
        payload.lon,
        payload.callsign,
        payload.flightNumber,
        payload.altitude,
        payload.heading,
        payload.speed,
        payload.posUpdateTime,
        payload.dataSource,
        payload.squawk,
        payload.route,
        payload.reg,
        payload.planeType,
        payload.airlineCode,
        payload.category,
        payload.aircraftClass,
        payload.historicFlightId,
        payload.historicNextPosition,
    )

    /**
     * Returns interpolatedPosition unchanged when no fix time is known. During init, that value is
     * still lastReportedPosition.
     */
    fun predictPosition(millisecondsInFuture: Long = 0): LatLng {
        if (posUpdateTime == 0L) return interpolatedPosition

        // The kronos clock is used only once the application is initialized, for example not in
        // plain unit tests; otherwise device wall time is used.
        val now = if (PlaneFinderApplication.isInitialized()) {
            PlaneFinderApplication.kronosClock.now().posixTimeMs
        } else {
            System.currentTimeMillis()
        }
        // now is in milliseconds and posUpdateTime in seconds, so both are compared in seconds.
        val elapsedSeconds = now / 1000.0 - posUpdateTime
        val speedMetersPerHour = speed * 1852
        val headingRads = heading * (PI / 180.0)

        // return an unadjusted position for ground vehicles or other aircraft moving at low speeds/altitudes
        val metersPerHour =
            if (lowSpeedTypes.contains(iconType) || (altitude >= 1000 && speed >= 100)) {
                speedMetersPerHour
            } else {
                0L
            }
        // This is integer division of a Long before the conversion to Double. For example, 168
        // speed × 1852 = 311136 m/h, which gives 86 m/s rather than 86.4, so after 10 s the
        // aircraft moves 860 m.
        val metersPerSecond = (metersPerHour / 60 / 60).toDouble()
        // millisecondsInFuture / 1000 is also integer division, so any offset below 1000 ms adds
        // nothing.
        val distanceMeters = (elapsedSeconds + millisecondsInFuture / 1000) * metersPerSecond

        // Earth's radius, sphere
        val r = 6378137.0

        val latitude = lastReportedPosition.latitude * (PI / 180.0)
        val longitude = lastReportedPosition.longitude * (PI / 180.0)

        // This is the spherical destination-point formula: the start latitude and longitude, moved
        // distanceMeters along headingRads on a sphere of radius r.
        val latitude2 =
            asin(sin(latitude) * cos(distanceMeters / r) +
                    cos(latitude) * sin(distanceMeters / r) * cos(headingRads)
            )

        val longitude2 =
            longitude + atan2(
                sin(headingRads) * sin(distanceMeters / r) * cos(latitude),
                cos(distanceMeters / r) - sin(latitude) * sin(latitude2),
            )

        return LatLng(latitude2 * (180 / PI), longitude2 * (180 / PI))
    }

    /**
     * Historic playback always uses the interpolated point. Live aircraft use it only when
     * position prediction is switched on in settings.
     */
    override fun getPosition() =
        if (SettingsStore.current.predictPositions || hasHistoricFlight) {
            interpolatedPosition
        } else {
            lastReportedPosition
        }

    /**
     * Lookup order is the SLEIGH special case, then the last three characters of planeType in the
     * short-name table, then the whole planeType in the long-name table, then the category code. A
     * blank planeType, or an uninitialized application, skips all of these and gives "b737",
     * whatever the category is.
     */
    val iconType: String
        get() {
            return if (PlaneFinderApplication.isInitialized() && planeType.isNotBlank()) {
                when {
                    planeType == "SLEIGH" -> "santa"
                    AircraftIcons.shortMarkerNames[planeType.takeLast(3)] != null ->
                        AircraftIcons.shortMarkerNames[planeType.takeLast(3)]!!

                    AircraftIcons.longMarkerNames[planeType] != null ->
                        AircraftIcons.longMarkerNames[planeType]!!

                    else -> {
                        when (category) {
                            "A1" -> "singleprop"
                            "A2" -> "privatejet"
                            "A3", "A4" -> "a350"
                            "A5" -> "a380"
                            "A6" -> "privatejet"
                            "A7" -> "eurocopter"
                            "C1", "C2" -> "vehicle"
                            "C3" -> "triangle"
                            "B1" -> "glider"
                            "B2" -> "balloon"
                            "B6" -> "drone"
                            else -> "b737"
                        }
                    }
                }
            } else {
                "b737"
            }
        }

    val hasHistoricFlight: Boolean
        get() = historicFlightId != null

    /** The adshex under the names the map and its sheet use. */
    val adshex: String get() = icaoHex

    val icao: String get() = icaoHex

    /**
     * These are aliases that write straight through to latitude and longitude and leave
     * lastReportedPosition untouched.
     */
    var lat: Double
        get() = latitude
        set(value) { latitude = value }

    var lon: Double
        get() = longitude
        set(value) { longitude = value }

    fun isHistoric(): Boolean = hasHistoricFlight

    fun category(): String = category

    /**
     * True when no poll has carried this aircraft for EXPIRY_MS. Historic flights never expire:
     * playback moves them by its own clock.
     */
    fun isExpired(): Boolean =
        !hasHistoricFlight && SystemClock.elapsedRealtime() - lastLocalUpdateTime > EXPIRY_MS

    /**
     * A new callsign means a new flight: the airports kept from the previous flight's details are
     * dropped, so they are loaded again for this one.
     */
    fun onCallsignChanged(newCallsign: String) {
        // If the callsign is the same, the cached airports are kept. Callers decide when the
        // callsign field itself is reassigned.
        if (newCallsign == callsign) return
        destinationRef = WeakReference(null)
        originRef = WeakReference(null)
        diversionRef = WeakReference(null)
        otherAirportsRef = WeakReference<Any>(null)
    }

    /**
     * This is true when the RESTRICTED bit is set in aircraftClass, whatever other bits are set.
     */
    val isRestricted: Boolean
        get() = (aircraftClass and AircraftClassFlag.RESTRICTED.value.toInt()) != 0

    /**
     * diversionRef is left as it is. The new refs stay readable only while something else strongly
     * holds the payload's airport objects.
     */
    fun updateHistoricRefs(payload: AircraftPayload) {
        destinationRef = WeakReference(payload.destination)
        originRef = WeakReference(payload.origin)
        otherAirportsRef = WeakReference(payload.otherAirports)
    }

    /**
     * For historic flights this places the point at interpolationFraction of the way from the last
     * fix to the next known position, or at the fix itself when there is no next position. For
     * live flights it uses predictPosition with no future offset.
     */
    fun updateInterpolatedPosition() {
        interpolatedPosition = if (hasHistoricFlight) {
            historicNextPosition?.let {
                SphericalMath.interpolate(
                    lastReportedPosition, it.latLng, AircraftAnimation.config.interpolationFraction.value.toDouble()
                )
            } ?: lastReportedPosition
        } else predictPosition()
    }
    
    /**
     * A new list is built on each read, in the order flight number, callsign, registration, and
     * blank values are skipped. buildShareMessage takes the first entry.
     */
    val nonEmptyIdentifiers: ArrayList<String>
        get() {
            val identifiersArrayList: ArrayList<String> = ArrayList()

            val flightNumberVal = flightNumber
            val callsignVal = callsign
            val regVal = reg

            if (flightNumberVal.isNotBlank()) {
                identifiersArrayList.add(flightNumberVal)
            }
            if (callsignVal.isNotBlank()) {
                identifiersArrayList.add(callsignVal)
            }
            if (regVal.isNotBlank()) {
                identifiersArrayList.add(regVal)
            }

            return identifiersArrayList
        }


    fun buildShareMessage(context: Context, payload: AircraftPayload?): String {
        // For SAMPLE this gives "BA1395" for bestIdentifier and "number/BA1395" for flightString.
        // With an empty flight number and an empty callsign, flightString would be "hex/abcdef".
        val bestIdentifier = nonEmptyIdentifiers.firstOrNull() ?: icaoHex
        val flightString =
            flightNumber.takeIf { it.isNotEmpty() }?.let { "number/$it" }
                ?: callsign.takeIf { it.isNotEmpty() }?.let { "callsign/$it" }
                ?: "hex/$icaoHex"

        // This adds the "from … to …" cities only when the payload reports a route. With a null
        // payload it adds nothing.
        val flightStrings = if (payload?.hasRoute == true) {
            " ${context.getString(R.string.search_from)} " +
                    "${payload.origin?.city} ${context.getString(R.string.search_to)} " +
                    payload.destination?.city.toString()
        } else ""

        // For restricted aircraft only the lead sentence changes; the route and the link are still
        // appended.
        val baseMessage = if (isRestricted) {
            context.getString(R.string.restricted_share_message)
        } else {
            context.getString(R.string.follow_flight_with_plane_finder, bestIdentifier)
        }

        return baseMessage + flightStrings + " https://planefinder.net/flight/$flightString"
    }

    /**
     * Parse the route field into display text and the origin and destination codes and airports.
     */
    fun parseRoute(flightRoute: String) {
        // Reads the current display setting for airport codes, so the codes follow that setting as
        // it stood when this ran.
        val airportRoute = getAirportRoute(flightRoute, SettingsStore.current.display.airportCodeType)
        routeText = airportRoute.text
        originCode = airportRoute.originCode
        destinationCode = airportRoute.destinationCode
        originAirport = airportRoute.originAirport
        destinationAirport = airportRoute.destinationAirport
    }

    /**
     * An empty route gives all nulls. Otherwise the route is split on "-", and each code adds a
     * from/to word and a label to text and adds the code to routeCodes. If the application is not
     * initialized, no airport lookups or words are used, so "BNE-SYD" becomes text " BNE  SYD" and
     * routeCodes "BNE-SYD".
     */
    private fun getAirportRoute(route: String, codeType: AirportCodeType): AirportRoute {
        if (route.isEmpty()) {
            return AirportRoute(null, null, null, null, null)
        }
        val codes = route.split("-").map { it.trim() }
        var text = ""
        var routeCodes = ""
        var firstAirport: String? = null
        var lastAirport: String? = null
        codes.forEachIndexed { index, code ->
            val airport: Airport? = if (PlaneFinderApplication.isInitialized()) {
                AirportRepository.findAirport(code)?.airport
            } else {
                null
            }
            val separator = if (text.isNotEmpty()) {
                val toText = if (PlaneFinderApplication.isInitialized()) {
                    AircraftIcons.resources.getString(R.string.search_to)
                } else {
                    ""
                }
                " $toText "
            } else {
                val fromText = if (PlaneFinderApplication.isInitialized()) {
                    AircraftIcons.resources.getString(R.string.search_from)
                } else {
                    ""
                }
                "$fromText "
            }
            val prefix = text + separator
            if (routeCodes.isNotEmpty()) {
                routeCodes += "-"
            }
            routeCodes += code
            var label: String? = null
            if (airport != null) {
                // fullName includes separating spaces, so it replaces this code label whenever any
                // of its parts is non-empty.
                label = airport.codeFor(codeType)
                // Drop the city when either part is empty or the name already contains it
                val city = if (airport.name.isEmpty() || airport.city.isEmpty() || airport.name.contains(airport.city)) {
                    ""
                } else {
                    airport.city
                }
                val fullName = "${airport.name} $city ${airport.region} ${airport.code} ${airport.country}"
                if (fullName.isNotBlank()) {
                    label = fullName
                }
                // These hold the airport's country code. With a single code, index 0 is also the
                // last index, so only firstAirport is set.
                if (index == 0) {
                    firstAirport = airport.countryCode
                } else if (index == codes.lastIndex) {
                    lastAirport = airport.countryCode
                }
            }
            text = prefix + (label ?: code.uppercase())
        }
        // The escaped \$ is a literal dollar sign, so SAMPLE yields "$<text>,^BNE-SYD".
        val routeString = "\$$text,^$routeCodes"
        val firstCode = codes.firstOrNull()
        // This is the last code that differs from the first one: "BNE-SYD-BNE" gives "SYD", and
        // "BNE" alone gives null.
        val lastCode = codes.lastOrNull { it != codes.firstOrNull() }
        return AirportRoute(routeString, firstCode, firstAirport, lastCode, lastAirport)
    }

    /**
     * Written out to print icaoHex under the name adshex. Like the generated version, it leaves
     * out the body properties.
     */
    override fun toString(): String =
        "Aircraft(" +
                "adshex=$icaoHex, " +
                "lat=$latitude, " +
                "lon=$longitude, " +
                "callsign=$callsign, " +
                "flightNumber=$flightNumber, " +
                "altitude=$altitude, " +
                "heading=$heading, " +
                "speed=$speed, " +
                "posUpdateTime=$posUpdateTime, " +
                "dataSource=$dataSource, " +
                "squawk=$squawk, " +
                "route=$route, " +
                "reg=$reg, " +
                "planeType=$planeType, " +
                "airlineCode=$airlineCode, " +
                "category=$category, " +
                "aircraftClass=$aircraftClass, " +
                "historicFlightId=$historicFlightId, " +
                "historicNextPosition=$historicNextPosition, " +
                "lastLocalUpdateTime=$lastLocalUpdateTime" +
                ")"

    /**
     * These are declared after the init block, so their initializers run after it. Nothing in init
     * reads them.
     */
    var destinationRef: WeakReference<Airport> = WeakReference(null)

    var originRef: WeakReference<Airport> = WeakReference(null)

    /** The airport a diverted flight now heads for, held weakly like the route's other airports. */
    var diversionRef: WeakReference<Airport> = WeakReference(null)

    var otherAirportsRef: WeakReference<*> = WeakReference<Any>(null)

    companion object {
        val emergencySquawks = listOf("7700", "7600", "7500")
        // Icon types listed here are projected at their reported speed even when they are slow or
        // low, where other aircraft are not moved.
        val lowSpeedTypes = listOf("singleprop", "eurocopter", "balloon", "glider", "drone", "chinook")
        val vehicleIconTypes = listOf("vehicle", "triangle")

        /** Ground vehicles and obstacles (categories C1-C3) are shown only from zoom 12. */
        val lowZoomHiddenCategories = setOf("C1", "C2", "C3")

        /** An aircraft that no poll has carried for two minutes is gone. */
        const val EXPIRY_MS = 120_000L

        // posUpdateTime is fixed in seconds when the companion is initialized. Building the sample
        // runs the init block, which parses "BNE-SYD" against the current settings.
        val SAMPLE = Aircraft(
            icaoHex = "abcdef",
            latitude = 51.471832,
            longitude = -0.047531,
            callsign = "SHT3F",
            flightNumber = "BA1395",
            altitude = 4750,
            heading = 237,
            speed = 168,
            posUpdateTime = TimeUtils.nowMillis() / 1000,
            dataSource = 1L,
            squawk = "1234",
            route = "BNE-SYD",
            reg = "G-EUUW",
            planeType = "A320",
            airlineCode = "BAW",
            category = "A3",
            aircraftClass = 0,
        )

        init {
            // Restricted variant of the sample; constructed but not kept
            SAMPLE.copy(
                callsign = "",
                flightNumber = "",
                route = "",
                reg = "",
                airlineCode = "",
                aircraftClass = 256,
            )
        }
    }
}
