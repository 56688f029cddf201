// Stand-in for the data behind the app's servers (live aircraft, flights, airports, airlines,
// accounts). A small fixed data set that StandInServer computes every answer from.
package com.dorvenia.planefinder.standin

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

data class StandInAirport(
    val iata: String, val icao: String, val name: String, val city: String, val country: String,
    val countryCode: String, val lat: Double, val lon: Double, val tzName: String,
)

data class StandInAirline(val name: String, val iata: String, val icao: String)

/**
 * One aircraft on one flight. At [StandInData.epochSeconds] it is at (lat, lon) and flies on
 * [heading] at [speed] knots; its position at any other time follows from that.
 */
data class StandInAircraft(
    val adshex: String, val reg: String, val planeType: String, val callsign: String,
    val flightNumber: String, val airline: String, val origin: String, val destination: String,
    val lat: Double, val lon: Double, val altitude: Long, val heading: Long, val speed: Long,
    val squawk: String = "2200", val category: String = "A3", val aircraftClass: Int = 1,
    val dataSource: Long = 1,
) {
    val route: String get() = "$origin-$destination"
    val flightId: String get() = "flt-${adshex.lowercase()}"

    /** Position [seconds] after the reference time, along a great circle at constant speed. */
    fun positionAt(seconds: Long): Pair<Double, Double> {
        val distanceRad = speed * 1852.0 * seconds / 3600.0 / 6_371_000.0
        val lat1 = Math.toRadians(lat)
        val lon1 = Math.toRadians(lon)
        val brg = Math.toRadians(heading.toDouble())
        val lat2 = asin(sin(lat1) * cos(distanceRad) + cos(lat1) * sin(distanceRad) * cos(brg))
        val lon2 = lon1 + atan2(sin(brg) * sin(distanceRad) * cos(lat1), cos(distanceRad) - sin(lat1) * sin(lat2))
        return Math.toDegrees(lat2) to ((Math.toDegrees(lon2) + 540.0) % 360.0 - 180.0)
    }
}

/**
 * One flight of an aircraft's schedule, [index] 0 (yesterday's), 1 (now) or 2 (tomorrow's), with its
 * flight key [id] and scheduled times (epoch seconds).
 */
data class StandInLeg(
    val aircraft: StandInAircraft, val index: Int, val id: String, val origin: String, val destination: String,
    val departure: Long, val arrival: Long,
) {
    val flown: Boolean get() = departure <= StandInData.epochSeconds
    val landed: Boolean get() = arrival <= StandInData.epochSeconds
    val live: Boolean get() = flown && !landed
}

data class StandInAccount(
    val userId: String, val email: String, val password: String, val firstName: String, val familyName: String,
)

object StandInData {
    /**
     * The time the fixed positions below and the schedule hold for: when the stand-in server last
     * started. Positions move on from it in real time.
     */
    @Volatile
    var epochSeconds: Long = System.currentTimeMillis() / 1000
        internal set

    val airports = listOf(
        StandInAirport("NFD", "XNFD", "Northfield International", "Northfield", "Testland", "XT", 51.47, -0.45, "Europe/London"),
        StandInAirport("SBY", "XSBY", "Southbay Airport", "Southbay", "Testland", "XT", 50.95, -1.36, "Europe/London"),
        StandInAirport("EVR", "XEVR", "Everdale Regional", "Everdale", "Examplia", "XE", 48.35, 11.78, "Europe/Berlin"),
        StandInAirport("TRW", "XTRW", "Torwick Field", "Torwick", "Examplia", "XE", 52.36, 13.50, "Europe/Berlin"),
    )

    val airlines = listOf(
        StandInAirline("Sample Airways", "SA", "SMP"),
        StandInAirline("Example Air", "EX", "EXA"),
    )

    val aircraft = listOf(
        StandInAircraft("4CA1F2", "XT-SAA", "A320", "SMP101", "SA101", "SMP", "NFD", "EVR", 51.20, 1.10, 34000, 110, 450),
        StandInAircraft("4CA1F3", "XT-SAB", "B738", "SMP202", "SA202", "SMP", "SBY", "TRW", 51.60, 4.20, 36000, 75, 460),
        StandInAircraft("3C66B1", "XE-EXA", "A321", "EXA310", "EX310", "EXA", "EVR", "NFD", 49.80, 7.50, 38000, 300, 470),
        StandInAircraft("3C66B2", "XE-EXB", "E190", "EXA411", "EX411", "EXA", "TRW", "SBY", 52.10, 9.80, 32000, 255, 420, squawk = "7700"),
        StandInAircraft("40621D", "XT-GLD", "GLID", "XTGLD", "", "", "NFD", "NFD", 51.40, -0.70, 3500, 190, 60, category = "B1", aircraftClass = 5),
        // Santa's sleigh (type SLEIGH, the key the app's Santa tracker looks up), served like any aircraft.
        StandInAircraft("S4NTA1", "XT-SNT", "SLEIGH", "SANTA1", "", "", "NFD", "NFD", 51.50, 2.00, 12000, 200, 300),
    )

    val accounts = listOf(
        StandInAccount("1001", "pilot@example.com", "correct-horse", "Ada", "Pilot"),
        StandInAccount("1002", "spotter@example.com", "battery-staple", "Sam", "Spotter"),
    )

    val receiverWanted = listOf(
        Triple("rw-1", 50.10, -5.30) to "No coverage below 5000 ft",
        Triple("rw-2", 53.40, 8.20) to "Coastal gap",
    )

    /** The stand-in's web pages (path under /pages/ to title and text), such as a promoted search result's page. */
    val pages = mapOf("coverage" to ("Improve coverage" to "Share a receiver's data where coverage is wanted."))

    /** The Remote Config values served at /remote-config: one promoted search result, opening the coverage page at [server]. */
    fun remoteConfig(server: String): Map<String, String> = mapOf(
        "promoted_search_results" to """[{"search_terms":["coverage","receiver"],"featured":true,""" +
            """"title":"Improve coverage near you","description":"Share a receiver's data and see more aircraft.",""" +
            """"action_label":"Find out more","action_url":"$server/pages/coverage"}]""",
    )

    /**
     * The one schedule every answer reads: each aircraft flies its route once a day at the same
     * time, the other way on alternate days. Today's flight left an hour before [epochSeconds] and
     * lands an hour after it; yesterday's and tomorrow's go back, two hours further off, so that
     * neither leaves on today's flight's local date in either airport's time zone.
     */
    val schedule: List<StandInLeg> get() = aircraft.flatMap { a ->
        val dep = epochSeconds - 3600
        listOf(
            StandInLeg(a, 0, "${a.flightId}-1", a.destination, a.origin, dep - 93_600, dep - 86_400),
            StandInLeg(a, 1, a.flightId, a.origin, a.destination, dep, dep + 7200),
            StandInLeg(a, 2, "${a.flightId}-next", a.destination, a.origin, dep + 93_600, dep + 100_800),
        )
    }

    fun legsOf(a: StandInAircraft): List<StandInLeg> = schedule.filter { it.aircraft == a }

    fun airport(code: String): StandInAirport? =
        airports.firstOrNull { it.iata.equals(code, true) || it.icao.equals(code, true) }

    fun airline(code: String): StandInAirline? =
        airlines.firstOrNull { it.iata.equals(code, true) || it.icao.equals(code, true) }
}
