// Stand-in for the app's servers: the JSON/protobuf API under /api/v3/ (live aircraft, flight
// paths, historic snapshots, details, photos, fleets, airports, alerts, push, receivers, my flights,
// auth), the map tiles and the images (photos, airline logos). It serves the StandInData set on
// localhost and computes every answer from the request. Sign-in checks the data set's accounts and
// grants no paid feature: sessions carry no permissions unless a test calls grantPermissions.
// It also serves the Remote Config values (/remote-config) and web pages (/pages/).
package com.dorvenia.planefinder.standin

import com.google.protobuf.CodedOutputStream
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

class StandInServer private constructor(private val http: HttpServer) {

    /** "http://127.0.0.1:PORT", the value for the app's "planefinder.server" setting. */
    val url: String get() = "http://127.0.0.1:${http.address.port}"

    private val moshi = Moshi.Builder().build()
    private val anyAdapter = moshi.adapter(Any::class.java)
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    private data class Session(val token: String, val account: StandInAccount?)

    private val sessions = ConcurrentHashMap<String, Session>()
    private val deletedAccounts = ConcurrentHashMap.newKeySet<String>()
    private val permissions = ConcurrentHashMap<String, List<Int>>()
    private val subscriptions = ConcurrentHashMap<String, String>()
    private val alertsByDevice = ConcurrentHashMap<String, List<Map<String, Any?>>>()
    private val deviceStates = ConcurrentHashMap<String, Map<String, Any?>>()
    private val myFlights = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()

    /** Every request path served so far, in order (for tests that check what the app sent). */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Test hook: the permissions the next sessions of [email] carry. Nothing else grants any. */
    fun grantPermissions(email: String, granted: List<Int>) {
        permissions[email.lowercase()] = granted
    }

    /** Test hook: the next sessions of [email] carry a subscription of [platform] ("play", "team" ...). Nothing else grants one. */
    fun grantSubscription(email: String, platform: String) {
        subscriptions[email.lowercase()] = platform
    }

    fun stop() = http.stop(0)

    private fun nowSeconds() = System.currentTimeMillis() / 1000

    // --- HTTP plumbing ------------------------------------------------------------------------

    private class Answer(val status: Int, val body: ByteArray, val type: String, val headers: Map<String, String> = emptyMap())

    private fun json(value: Any?, status: Int = 200, headers: Map<String, String> = emptyMap()) =
        Answer(status, anyAdapter.toJson(value).toByteArray(), "application/json", headers)

    private fun handle(ex: HttpExchange) {
        val answer = try {
            requests.add(ex.requestURI.toString())
            route(ex)
        } catch (e: Exception) {
            json(mapOf("success" to false, "reason" to (e.message ?: e.javaClass.simpleName)), 500)
        }
        answer.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.responseHeaders.add("Content-Type", answer.type)
        ex.sendResponseHeaders(answer.status, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
        if (answer.body.isNotEmpty()) ex.responseBody.use { it.write(answer.body) }
        ex.close()
    }

    private fun query(ex: HttpExchange): Map<String, String> =
        (ex.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun body(ex: HttpExchange): Map<String, Any?> {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        return if (text.isBlank()) emptyMap() else mapAdapter.fromJson(text) ?: emptyMap()
    }

    private fun session(ex: HttpExchange): Session? =
        ex.requestHeaders.getFirst("X-PF-SESSION-TOKEN")?.let { sessions[it] }

    private fun route(ex: HttpExchange): Answer {
        val path = ex.requestURI.path
        val q = query(ex)
        val method = ex.requestMethod
        val parts = path.trim('/').split('/')
        return when {
            path == "/terrain.data" -> tile(q, terrain = true)
            path == "/satTile.jpg" -> tile(q, terrain = false)
            parts.firstOrNull() == "airline-logos" -> logo(parts.getOrNull(1) ?: "")
            parts.firstOrNull() == "remote" || parts.firstOrNull() == "photos" -> photo(path)
            path == "/v1/image" -> weatherImage(q)
            path == "/remote-config" -> json(mapOf("entries" to StandInData.remoteConfig(url)))
            parts.size == 2 && parts[0] == "pages" && parts[1] in StandInData.pages -> StandInData.pages.getValue(parts[1]).let { (title, text) ->
                Answer(200, "<html><head><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>".toByteArray(), "text/html")
            }
            parts.take(2) == listOf("api", "v3") -> api(ex, method, parts.drop(2), q)
            else -> json(mapOf("success" to false, "reason" to "not found"), 404)
        }
    }

    private fun api(ex: HttpExchange, method: String, p: List<String>, q: Map<String, String>): Answer = when {
        p == listOf("aircraft", "live") -> live(q)
        p.size == 3 && p[0] == "aircraft" && p[2] == "path" -> flightPath(p[1])
        p == listOf("aircraft", "historic") -> historic(q["ts"]?.toLongOrNull() ?: nowSeconds())
        p.size == 3 && p[0] == "aircraft" && p[2] == "details" -> details(p[1])
        p.size == 3 && p[0] == "aircraft" && p[2] == "info" -> aircraftInfo(p[1])
        p.size == 3 && p[0] == "flights" && p[2] == "path" -> historicPath(p[1])
        p.size == 3 && p[0] == "flights" && p[2] == "info" -> flightInfo(p[1])
        p.size == 3 && p[0] == "aircraft" && p[2] == "information" -> aircraftInformation(p[1])
        p.size == 3 && p[0] == "flights" && p[2] == "information" -> flightInformation(p[1])
        p.size == 3 && p[0] == "flights" && p[2] == "playback" -> playback(p[1], q["ts"]?.toLongOrNull())
        p == listOf("photos") -> photos(q["ident"] ?: "", q["limit"]?.toIntOrNull() ?: 10)
        p.size == 2 && p[0] == "fleet" -> fleet(q["airline"] ?: "", p[1])
        p.size == 2 && p[0] == "airports" -> airport(p[1])
        p.size == 3 && p[0] == "airports" -> airportBoard(p[1], arrivals = p[2] == "arrivals")
        p == listOf("alerts", "sync") -> syncAlerts(body(ex))
        p == listOf("push", "device") -> pushDevice(ex, body(ex))
        p == listOf("receivers", "wanted") -> json(StandInData.receiverWanted.map { (loc, reason) ->
            mapOf("id" to loc.first, "lat" to loc.second, "lon" to loc.third, "reason" to reason)
        })
        p.size == 3 && p[0] == "timeline" -> timeline(p[1], p[2])
        p == listOf("explore") -> explore()
        p.firstOrNull() == "myflights" -> myFlights(ex, method, p.drop(1), q)
        p == listOf("search") -> search(q["q"] ?: "")
        p.firstOrNull() == "auth" -> auth(ex, p.drop(1))
        else -> json(mapOf("success" to false, "reason" to "unknown endpoint"), 404)
    }

    // --- Live aircraft (protobuf) ------------------------------------------------------------

    private fun planeAt(a: StandInAircraft, time: Long): Pair<Double, Double> = a.positionAt(time - StandInData.epochSeconds)

    /** pfPlane.Plane, fields 1..17 in the order of the message. */
    private fun planeBytes(a: StandInAircraft, time: Long): ByteArray {
        val (lat, lon) = planeAt(a, time)
        return message { out ->
            out.writeString(1, a.adshex); out.writeDouble(2, lat); out.writeDouble(3, lon)
            out.writeString(4, a.callsign); out.writeString(5, a.flightNumber); out.writeInt64(6, a.altitude)
            out.writeInt64(7, a.heading); out.writeInt64(8, a.speed); out.writeInt64(9, time)
            out.writeInt64(10, a.dataSource); out.writeString(11, a.squawk); out.writeString(12, a.route)
            out.writeString(13, a.reg); out.writeString(14, a.planeType); out.writeString(15, a.airline)
            out.writeString(16, a.category); out.writeInt32(17, a.aircraftClass)
        }
    }

    private fun message(write: (CodedOutputStream) -> Unit): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        write(out)
        out.flush()
        return bytes.toByteArray()
    }

    /** pfPlane.ResponseObject { success = 1; Payload payload = 2 { repeated Plane planes = 1 } }. */
    private fun planesResponse(planes: List<StandInAircraft>, time: Long): ByteArray {
        val payload = message { out -> planes.forEach { out.writeByteArray(1, planeBytes(it, time)) } }
        return message { out -> out.writeBool(1, true); out.writeByteArray(2, payload) }
    }

    private fun live(q: Map<String, String>): Answer {
        val now = nowSeconds()
        val bounds = q["bounds"]?.split(',')?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 4 }
        val planes = StandInData.aircraft.filter { a ->
            val (lat, lon) = planeAt(a, now)
            (bounds == null || (lat >= bounds[0] && lon >= bounds[1] && lat <= bounds[2] && lon <= bounds[3])) &&
                (q["adshex"]?.let { it.equals(a.adshex, true) } ?: true) &&
                (q["callsign"]?.let { it.equals(a.callsign, true) } ?: true) &&
                (q["flightNumber"]?.let { it.equals(a.flightNumber, true) } ?: true)
        }
        return Answer(200, planesResponse(planes, now), "application/x-protobuf",
            mapOf("x-pf-min-delta-poll-interval" to "10", "x-pf-bounds-ll-pad" to "1.0"))
    }

    /** pfFlightPath.ResponseObject { success = 1; payload = 2 { latestTimestampRef = 1; repeated points = 2 } }. */
    private fun flightPath(adshex: String): Answer {
        val a = StandInData.aircraft.firstOrNull { it.adshex.equals(adshex, true) }
            ?: return json(mapOf("success" to false, "reason" to "unknown aircraft"), 404)
        val now = nowSeconds()
        val times = (now - 1800..now step 60)
        val payload = message { out ->
            out.writeInt64(1, now)
            times.forEach { t ->
                val (lat, lon) = planeAt(a, t)
                out.writeByteArray(2, message { p ->
                    p.writeDouble(1, lat); p.writeDouble(2, lon); p.writeInt64(3, a.altitude)
                    // posUpdateTime: seconds before latestTimestampRef (the app subtracts it from the ref).
                    p.writeInt64(4, a.speed); p.writeInt64(5, a.heading); p.writeInt64(6, now - t)
                })
            }
        }
        return Answer(200, message { out -> out.writeBool(1, true); out.writeByteArray(2, payload) }, "application/x-protobuf")
    }

    /** Every aircraft at [ts], as the positional rows the app's historic adapter reads. */
    private fun historic(ts: Long): Answer = json(mapOf("ts" to ts, "aircraft" to StandInData.aircraft.map { a ->
        val (lat, lon) = planeAt(a, ts)
        val (nextLat, nextLon) = planeAt(a, ts + 300)
        listOf(a.adshex, a.dataSource, a.planeType, a.reg, a.callsign, lat, lon, a.altitude, a.heading, a.speed, ts,
            a.flightNumber, a.route, a.squawk, a.flightId, a.airline, a.aircraftClass, listOf(nextLat, nextLon, ts + 300))
    }))

    /**
     * The path rows [lat, lon, altitude, speed, heading, time, squawk] of a flight [leg], from [since] when set;
     * the legs the other way fly today's track back.
     */
    private fun pathRows(leg: StandInLeg, since: Long?): List<List<Any>> {
        val a = leg.aircraft
        val today = StandInData.legsOf(a).single { it.live }
        return (0..60).map { leg.departure + it * 60L }.filter { since == null || it >= since }.map { t ->
            val back = leg.index != today.index
            val (lat, lon) = planeAt(a, if (back) today.arrival - (t - leg.departure) else t)
            listOf(lat, lon, a.altitude, a.speed, if (back) (a.heading + 180) % 360 else a.heading, t, a.squawk.toLong())
        }
    }

    /** A past flight for playback: aircraft, flight and status information, photos and path. */
    private fun playback(flightId: String, since: Long?): Answer {
        val leg = StandInData.schedule.firstOrNull { it.id == flightId && it.flown }
            ?: return json(mapOf("success" to false, "reason" to "unknown flight"), 404)
        val a = leg.aircraft
        val airline = StandInData.airline(a.airline)
        return json(mapOf(
            "aircraftInformation" to mapOf("aircraftOperator" to airline?.name, "aircraftShortType" to a.planeType,
                "typeCode" to a.planeType, "airlineICAO" to airline?.icao, "reg" to a.reg, "adshex" to a.adshex),
            "flightInformation" to mapOf("departureApt" to leg.origin, "arrivalApt" to leg.destination, "callsign" to a.callsign,
                "flightNumber" to a.flightNumber.ifEmpty { null }),
            "statusInformation" to mapOf("departureApt" to leg.origin, "arrivalApt" to leg.destination,
                "depSchdUTC" to leg.departure, "depActUTC" to leg.departure, "arrSchdUTC" to leg.arrival,
                "bestDepartureUTC" to leg.departure, "bestArrivalUTC" to leg.arrival, "reg" to a.reg, "type" to a.planeType,
                "airline_code" to airline?.icao, "flight_number" to a.flightNumber.ifEmpty { null }),
            "photos" to listOf(mapOf("authorText" to "Stand-in photographer 1", "url" to "$url/photos/${a.reg}-1")),
            "path" to pathRows(leg, since)))
    }

    private fun historicPath(flightId: String): Answer {
        val a = StandInData.aircraft.firstOrNull { it.flightId == flightId }
            ?: return json(mapOf("success" to false, "reason" to "unknown flight"), 404)
        val start = StandInData.legsOf(a).single { it.live }.departure
        return json((0..60).map { i ->
            val t = start + i * 60L
            val (lat, lon) = planeAt(a, t)
            listOf(lat, lon, a.altitude, a.speed, a.heading, t, a.squawk)
        })
    }

    // --- Search ------------------------------------------------------------------------------

    /**
     * Aircraft (by registration or hex: "Aircraft"; by flight number or callsign: "Flight") and
     * airports (by code, name or city) whose field starts with the query, ignoring case; an exact
     * match scores 1.0, a prefix 0.5. Best first.
     */
    private fun search(query: String): Answer {
        val term = query.trim()
        fun score(vararg fields: String): Double = when {
            term.isEmpty() -> 0.0
            fields.any { it.equals(term, true) } -> 1.0
            fields.any { it.startsWith(term, true) } -> 0.5
            else -> 0.0
        }
        val now = nowSeconds()
        val results = mutableListOf<Map<String, Any?>>()
        StandInData.aircraft.forEach { a ->
            val byAircraft = score(a.reg, a.adshex)
            val byFlight = score(a.flightNumber, a.callsign)
            if (byAircraft > 0.0 || byFlight > 0.0) {
                val (lat, lon) = planeAt(a, now)
                results += mapOf("score" to maxOf(byAircraft, byFlight),
                    "type" to if (byAircraft >= byFlight) "Aircraft" else "Flight",
                    "data" to mapOf("adshex" to a.adshex, "reg" to a.reg, "callsign" to a.callsign,
                        "flightNumber" to a.flightNumber, "type" to a.planeType, "route" to a.route, "lat" to lat,
                        "lon" to lon, "altitude" to a.altitude, "speed" to a.speed, "heading" to a.heading,
                        "squawk" to a.squawk, "airlineCode" to a.airline, "dataSource" to a.dataSource,
                        "category" to a.category, "aircraftClass" to a.aircraftClass, "lastUpdateTimestamp" to now))
            }
        }
        StandInData.airports.forEach { ap ->
            val s = score(ap.iata, ap.icao, ap.name, ap.city)
            if (s > 0.0) results += mapOf("score" to s, "type" to "Airport", "data" to mapOf("iata" to ap.iata, "icao" to ap.icao))
        }
        return json(results.sortedByDescending { it["score"] as Double })
    }

    // --- Details, photos, fleets, airports -----------------------------------------------------

    private fun findAircraft(ident: String) = StandInData.aircraft.firstOrNull {
        it.adshex.equals(ident, true) || it.reg.equals(ident, true)
    }

    private fun aircraftInfo(adshex: String): Answer {
        val a = findAircraft(adshex) ?: return json(mapOf("success" to false, "reason" to "unknown aircraft"), 404)
        val airline = StandInData.airline(a.airline)
        return json(mapOf("aircraftOperator" to airline?.name, "aircraftShortType" to a.planeType, "typeCode" to a.planeType,
            "airlineICAO" to airline?.icao, "airlineATCCallsign" to a.callsign, "registration" to a.reg, "reg" to a.reg,
            "adshex" to a.adshex))
    }

    private fun flightInfo(flightId: String): Answer {
        val a = StandInData.aircraft.firstOrNull { it.flightId == flightId || it.flightNumber.equals(flightId, true) }
            ?: return json(mapOf("success" to false, "reason" to "unknown flight"), 404)
        return json(mapOf("departureApt" to a.origin, "arrivalApt" to a.destination, "callsign" to a.callsign,
            "flightNumber" to a.flightNumber, "serviceType" to "J"))
    }

    /** The aircraft flying [ident] now: its adshex, registration, callsign or flight number. */
    private fun findFlying(ident: String) = findAircraft(ident) ?: StandInData.aircraft.firstOrNull {
        it.callsign.equals(ident, true) || (it.flightNumber.isNotEmpty() && it.flightNumber.equals(ident, true))
    }

    /** The timeline's aircraft information sheet (by adshex, registration or callsign); dates in epoch seconds. */
    private fun aircraftInformation(ident: String): Answer {
        val a = findFlying(ident) ?: return json(mapOf("success" to false, "reason" to "unknown aircraft"), 404)
        val airline = StandInData.airline(a.airline)
        val built = 1_400_000_000L + StandInData.aircraft.indexOf(a) * 31_536_000L
        return json(mapOf("model" to a.planeType, "type" to a.planeType, "typeCode" to a.planeType,
            "registration" to a.reg, "adshex" to a.adshex, "atcCallsign" to a.callsign,
            "constructionNumber" to "${a.adshex.takeLast(4).toLong(16)}", "lineNumber" to "${StandInData.aircraft.indexOf(a) + 100}",
            "engineCount" to 2, "engineType" to "Jet", "engineDescription" to "2 Jet Engines",
            "firstFlightDate" to built, "deliveredDate" to built + 2_592_000L,
            "airlineICAO" to airline?.icao, "operator" to airline?.name, "operatorICAO" to airline?.icao))
    }

    /** A flight's codeshares: every other airline sells it as its own code and 8000 + the flight's number. */
    private fun codeshares(a: StandInAircraft): List<Pair<String, Int>> {
        val number = a.flightNumber.dropWhile { it.isLetter() }.toIntOrNull() ?: return emptyList()
        return StandInData.airlines.filter { it.icao != a.airline }.map { it.iata to 8000 + number }
    }

    /** The timeline's flight information sheet for a flight number, its own or one of its codeshares. */
    private fun flightInformation(flightNumber: String): Answer {
        val a = StandInData.aircraft.firstOrNull { a ->
            (a.flightNumber.isNotEmpty() && a.flightNumber.equals(flightNumber, true)) ||
                codeshares(a).any { (carrier, number) -> "$carrier$number".equals(flightNumber, true) }
        } ?: return json(mapOf("success" to false, "reason" to "unknown flight"), 404)
        val airline = StandInData.airline(a.airline)
        return json(mapOf("iata" to a.flightNumber, "icao" to a.callsign,
            "flightNumber" to mapOf("carrier" to airline?.iata, "number" to a.flightNumber.dropWhile { it.isLetter() }.toInt()),
            "seats" to 180, "serviceType" to "Passenger", "departureAirportIATA" to a.origin, "arrivalAirportIATA" to a.destination,
            "codeshares" to codeshares(a).map { (carrier, number) -> mapOf("carrier" to carrier, "number" to number) }))
    }

    /** An aircraft's details now: the aircraft, its live telemetry, its flight and status, its airports and photo. */
    private fun details(adshex: String): Answer {
        val a = findAircraft(adshex) ?: return json(mapOf("success" to false, "reason" to "unknown aircraft"), 404)
        val now = nowSeconds()
        val (lat, lon) = planeAt(a, now)
        val airline = StandInData.airline(a.airline)
        val flightNumber = flightNumberOf(a)
        return json(mapOf(
            "aircraft" to mapOf("registration" to a.reg, "typeCode" to a.planeType, "type" to a.planeType,
                "airlineICAO" to airline?.icao, "atcCallsign" to a.callsign, "adshex" to a.adshex,
                "operator" to airline?.name, "operatorICAO" to airline?.icao),
            "telemetry" to mapOf("altitude" to a.altitude, "heading" to a.heading, "speed" to a.speed, "groundSpeed" to a.speed,
                "airlineCode" to airline?.icao, "adshex" to a.adshex, "reg" to a.reg, "callsign" to a.callsign,
                "flightNumber" to flightNumber, "lat" to lat, "lon" to lon),
            "flight" to flightNumber?.let { mapOf("liveAdshex" to a.adshex, "codeshares" to codeshares(a).map { (carrier, number) -> mapOf("carrier" to carrier, "number" to number) },
                "departureAirportIATA" to a.origin, "arrivalAirportIATA" to a.destination, "serviceType" to "J") },
            "status" to flightNumber?.let { statusOf(StandInData.legsOf(a).single { l -> l.live }, now) },
            "departureAirportIATA" to a.origin.takeIf { it != a.destination },
            "arrivalAirportIATA" to a.destination.takeIf { it != a.origin },
            "photoCount" to 2,
            "photo" to mapOf("authorText" to "Stand-in photographer 1", "url" to "$url/photos/${a.reg}-1")))
    }

    /** {carrier, number} of the aircraft's flight number, or null when it flies without one. */
    private fun flightNumberOf(a: StandInAircraft): Map<String, Any>? {
        if (a.flightNumber.isEmpty()) return null
        val carrier = a.flightNumber.takeWhile { !it.isDigit() }
        return mapOf("carrier" to carrier, "number" to a.flightNumber.drop(carrier.length).toInt())
    }

    /** The status of a flight of the schedule at [now]: it keeps its times, and only the one in the air is live. */
    private fun statusOf(leg: StandInLeg, now: Long): Map<String, Any?> = leg.aircraft.let { a -> mapOf(
        "id" to leg.id, "flightNumber" to flightNumberOf(a),
        "departureAirportIATA" to leg.origin, "arrivalAirportIATA" to leg.destination,
        "registration" to a.reg, "aircraftType" to a.planeType,
        "departureTimeBest" to leg.departure, "departureTimeScheduled" to leg.departure, "departureTimeActual" to leg.departure.takeIf { leg.flown },
        "arrivalTimeBest" to leg.arrival, "arrivalTimeScheduled" to leg.arrival, "arrivalTimeActual" to leg.arrival.takeIf { leg.landed },
        "lastUpdateTime" to now, "cancelled" to false, "liveAdshex" to a.adshex.takeIf { leg.live }, "confidenceScore" to 1.0,
        "departureTerminal" to terminalOf(a), "arrivalTerminal" to terminalOf(a)) }

    /** Each airline keeps to one terminal at every airport: Sample Airways "1", the others "2". */
    private fun terminalOf(a: StandInAircraft): String = if (a.airline == "SMP") "1" else "2"

    private fun photos(ident: String, limit: Int): Answer {
        val a = findFlying(ident) ?: return json(emptyList<Any>())
        return json((1..2).take(limit).map { i ->
            mapOf("authorText" to "Stand-in photographer $i", "ningURL" to null, "url" to "$url/photos/${a.reg}-$i")
        })
    }

    private fun fleet(airline: String, type: String): Answer {
        val code = StandInData.airline(airline)?.icao ?: return json(emptyList<Any>())
        return json(StandInData.aircraft.filter { it.airline == code && (type == "all" || it.planeType.equals(type, true)) }
            .mapIndexed { i, a -> mapOf("registration" to a.reg, "firstFlightDate" to 1_400_000_000L + i * 31_536_000L,
                "deliveredDate" to 1_410_000_000L + i * 31_536_000L, "rolloutDate" to null) })
    }

    private fun airport(code: String): Answer {
        val ap = StandInData.airport(code) ?: return json(mapOf("success" to false, "reason" to "unknown airport"), 404)
        val movements = StandInData.aircraft.count { it.origin == ap.iata || it.destination == ap.iata }
        val now = nowSeconds()
        val offset = java.time.ZoneId.of(ap.tzName).rules.getOffset(java.time.Instant.ofEpochSecond(now)).totalSeconds
        return json(mapOf("overview" to mapOf("iata" to ap.iata, "icao" to ap.icao, "airport_name" to ap.name, "city" to ap.city,
            "iso_code" to ap.countryCode, "timezone" to mapOf("offset" to offset, "name" to ap.tzName, "code" to zoneCode(ap.tzName, now)), "movements" to movements),
            "daylight_times" to StandInDaylight.daylightTimes(ap.lat, ap.lon, ap.tzName, now),
            "departure_stats" to statistics(StandInData.aircraft.filter { it.origin == ap.iata }, now) { it.destination },
            "arrival_stats" to statistics(StandInData.aircraft.filter { it.destination == ap.iata }, now) { it.origin },
            "weather" to weather(ap, now)))
    }

    /** The zone's short name at [now] (e.g. "GMT", "CEST"), as the overview shows it beside the local time. */
    private fun zoneCode(tzName: String, now: Long): String = java.util.TimeZone.getTimeZone(tzName).let {
        it.getDisplayName(it.inDaylightTime(java.util.Date(now * 1000)), java.util.TimeZone.SHORT, java.util.Locale.US)
    }

    /**
     * Punctuality of [flights] per day (the last 3) and per hour (the last 6): the stand-in's flights
     * all keep their schedule, so a period with flights is wholly on time and one without is empty;
     * each period counts the flights by airline, aircraft type and the other end's country.
     */
    private fun statistics(flights: List<StandInAircraft>, now: Long, otherEnd: (StandInAircraft) -> String): Map<String, Any> {
        fun stats(period: Long, count: Int) = (count - 1 downTo 0).map { i ->
            val start = (now / period - i) * period
            mapOf("ts" to start, "on_time" to if (flights.isEmpty()) 0f else 1f, "delayed" to 0f, "very_delayed" to 0f, "cancelled" to 0f,
                "n" to flights.size, "airlines" to flights.groupingBy { it.airline }.eachCount(),
                "aircraft" to flights.groupingBy { it.planeType }.eachCount(),
                "countries" to flights.groupingBy { StandInData.airport(otherEnd(it))?.countryCode ?: "" }.eachCount())
        }
        return mapOf("daily_stats" to stats(86_400, 3), "hourly_stats" to stats(3600, 6))
    }

    /**
     * Hourly reports for the last 3 hours at [ap]: a temperature that falls with latitude and
     * peaks mid-afternoon local time, clear by day and by night, and the raw report text.
     */
    private fun weather(ap: StandInAirport, now: Long): Map<String, Any> = (2 downTo 0).associate { i ->
        val ts = (now / 3600 - i) * 3600
        val hour = java.time.Instant.ofEpochSecond(ts).atZone(java.time.ZoneId.of(ap.tzName)).hour
        val temp = Math.round((25.0 - (ap.lat - 35.0) / 2.0 - kotlin.math.abs(hour - 15) * 0.6) * 10) / 10.0
        val day = hour in 7..19
        ts.toString() to mapOf("ts" to ts, "temp_c" to temp, "dewpoint_c" to temp - 5, "visibility_statute_mi" to 10.0,
            "altim_in_hPa" to 1013.0, "wind_dir_degrees" to 240.0, "wind_speed_kt" to 8.0,
            "status" to if (day) "clear-day" else "clear-night", "flight_category" to "VFR",
            "sky_condition" to listOf(mapOf("sky_cover" to "FEW", "cloud_base_ft_agl" to 4500)),
            "raw_reports" to listOf(mapOf("ts" to ts, "data" to "METAR ${ap.icao} ${"%.0f".format(temp)}/${"%.0f".format(temp - 5)} Q1013")))
    }

    private fun airportBoard(code: String, arrivals: Boolean): Answer {
        val ap = StandInData.airport(code) ?: return json(mapOf("success" to false, "reason" to "unknown airport"), 404)
        val now = nowSeconds()
        // The schedule's flights to (or from) here within 26 hours of now, on their arrival (or departure)
        // time (yesterday's arrival and tomorrow's departure): those that landed (or left), and those still to.
        val (done, toCome) = StandInData.schedule.filter { it.aircraft.flightNumber.isNotEmpty() }
            .filter { (if (arrivals) it.destination else it.origin) == ap.iata }
            .filter { kotlin.math.abs((if (arrivals) it.arrival else it.departure) - now) < 93_600 }
            .partition { if (arrivals) it.landed else it.flown }
        return json(if (arrivals) mapOf("arrived" to done.map { statusOf(it, now) }, "arriving" to toCome.map { statusOf(it, now) })
        else mapOf("departed" to done.map { statusOf(it, now) }, "departing" to toCome.map { statusOf(it, now) }))
    }

    // --- Timeline and explore -----------------------------------------------------------------

    private fun apiResponse(payload: Any?) = json(mapOf("success" to true, "reason" to null, "payload" to payload))

    /**
     * One aircraft's flights of the schedule, newest first: tomorrow's (scheduled, no flight key yet),
     * the one it is flying now (live) and yesterday's (landed).
     */
    private fun flightsOf(a: StandInAircraft): List<Map<String, Any?>> {
        fun leg(key: String?, dep: String, arr: String, depTs: Long, arrTs: Long, live: Boolean, flown: Boolean) = mapOf(
            "flight_key" to key, "adshex" to a.adshex, "reg" to a.reg, "type" to a.planeType, "callsign" to a.callsign,
            "flight_number" to a.flightNumber.ifEmpty { null }, "airline_code" to a.airline.ifEmpty { null },
            "dep_apt" to dep, "arr_apt" to arr, "dep_schd_ts" to depTs, "arr_schd_ts" to arrTs,
            "first_seen_ts" to depTs.takeIf { flown }, "last_seen_ts" to (if (live) nowSeconds() else arrTs).takeIf { flown },
            "dep_ts" to depTs.takeIf { flown }, "arr_ts" to arrTs.takeIf { flown && !live },
            "dep_offset" to offsetAt(dep, depTs), "arr_offset" to offsetAt(arr, arrTs), "is_live" to live, "is_notable" to false)
        return StandInData.legsOf(a).reversed().map { l ->
            leg(l.id.takeIf { l.flown }, l.origin, l.destination, l.departure, l.arrival, l.live, l.flown)
        }
    }

    private fun offsetAt(airport: String, ts: Long): Int? = StandInData.airport(airport)?.let {
        java.time.ZoneId.of(it.tzName).rules.getOffset(java.time.Instant.ofEpochSecond(ts)).totalSeconds
    }

    /** The flights of the aircraft with [kind] ("adshex", "flight" or "callsign") equal to [value]. */
    private fun timeline(kind: String, value: String): Answer {
        val matches = StandInData.aircraft.filter {
            when (kind) {
                "adshex" -> it.adshex.equals(value, true)
                "flight" -> it.flightNumber.equals(value, true)
                "callsign" -> it.callsign.equals(value, true)
                else -> false
            }
        }
        if (matches.isEmpty()) return json(mapOf("success" to false, "reason" to "no flights", "payload" to emptyList<Any>()), 404)
        return apiResponse(matches.flatMap { flightsOf(it) })
    }

    private fun historicFlight(a: StandInAircraft, message: String?) = mapOf(
        "playback_id" to a.flightId, "adshex" to a.adshex, "reg" to a.reg, "callsign" to a.callsign,
        "flight_number" to a.flightNumber.ifEmpty { null }, "squawk" to a.squawk, "notable_message" to message,
        "airline_code" to a.airline.ifEmpty { null }, "aircraft_type_code" to a.planeType, "aircraft_type" to a.planeType,
        "operator" to StandInData.airline(a.airline)?.name, "dep_apt" to a.origin, "arr_apt" to a.destination,
        "unix_ts" to nowSeconds(), "is_live" to 1)

    private fun disruptionStats(flights: List<StandInAircraft>) = mapOf(
        "total_flights" to flights.size, "avg_delay" to 0f, "cancelled_percentage" to 0, "late_percentage" to 0,
        "on_time" to flights.size, "late" to 0, "early" to 0, "cancelled" to 0, "total_delay_secs" to 0, "score" to 0f,
        "trend" to "steady")

    /**
     * Trending: the flights with a flight number, fastest first. Squawk: aircraft squawking an
     * emergency code. Notable: aircraft that are not airliners (class other than 1). Disruption:
     * every airport with its departures and arrivals now.
     */
    private fun explore(): Answer {
        val trending = StandInData.aircraft.filter { it.flightNumber.isNotEmpty() }.sortedByDescending { it.speed }
            .mapIndexed { i, a -> mapOf("rank" to i + 1, "adshex" to a.adshex, "reg" to a.reg, "callsign" to a.callsign,
                "flight_number" to a.flightNumber, "squawk" to a.squawk, "airline_code" to a.airline,
                "aircraft_type_code" to a.planeType, "aircraft_type" to a.planeType,
                "operator" to StandInData.airline(a.airline)?.name, "dep_apt" to a.origin, "arr_apt" to a.destination,
                "aircraft_class" to a.aircraftClass) }
        val squawk = StandInData.aircraft.filter { it.squawk in setOf("7500", "7600", "7700") }
            .map { historicFlight(it, "Squawking ${it.squawk}") }
        val notable = StandInData.aircraft.filter { it.aircraftClass != 1 }.map { historicFlight(it, "${it.planeType} ${it.reg}") }
        val disruption = StandInData.airports.mapIndexed { i, ap ->
            mapOf("IATA" to ap.iata, "name" to ap.name, "score" to 0f, "rank" to i + 1,
                "arrivals" to disruptionStats(StandInData.aircraft.filter { it.destination == ap.iata }),
                "departures" to disruptionStats(StandInData.aircraft.filter { it.origin == ap.iata }))
        }
        return apiResponse(mapOf("trending" to trending, "squawk" to squawk, "notable" to notable, "disruption" to disruption))
    }

    // --- Alerts, push, my flights --------------------------------------------------------------

    @Suppress("UNCHECKED_CAST")
    private fun syncAlerts(request: Map<String, Any?>): Answer {
        val device = request["token"] as? String ?: return json(mapOf("success" to false, "reason" to "no token"), 400)
        val incoming = (request["alerts"] as? List<Map<String, Any?>>).orEmpty()
        val merged = LinkedHashMap<String, Map<String, Any?>>()
        alertsByDevice[device].orEmpty().forEach { merged[it["uuid"].toString()] = it }
        incoming.forEach { merged[it["uuid"].toString()] = it }
        var nextId = (merged.values.mapNotNull { (it["id"] as? Number)?.toLong() }.maxOrNull() ?: 0L) + 1
        val stored = merged.values.filter { it["deleted"] != true }.map { alert ->
            if (alert["id"] == null) alert + ("id" to nextId++) else alert
        }
        alertsByDevice[device] = stored
        return json(mapOf("alerts" to stored))
    }

    private fun pushDevice(ex: HttpExchange, state: Map<String, Any?>): Answer {
        val token = state["pushToken"] as? String ?: return json(mapOf("success" to false, "reason" to "no push token"), 400)
        (state["previousPushToken"] as? String)?.let { deviceStates.remove(it) }
        deviceStates[token] = state
        return json(mapOf("success" to true, "reason" to null))
    }

    @Suppress("UNCHECKED_CAST")
    private fun myFlights(ex: HttpExchange, method: String, p: List<String>, q: Map<String, String>): Answer {
        val token = q["token"] ?: ""
        val list = myFlights.getOrPut(token) { mutableListOf() }
        return when {
            p.isEmpty() && method == "POST" -> {
                val flight = body(ex)
                list.removeAll { it["int_id"] == flight["int_id"] && flight["int_id"] != null }
                val stored = if (flight["int_id"] == null) flight + ("int_id" to (UUID.randomUUID().mostSignificantBits ushr 12)) else flight
                list.add(stored)
                json(stored)
            }
            p.isEmpty() -> json(list)
            p == listOf("list") -> json(mapOf("success" to true, "reason" to null, "flights" to list))
            p == listOf("sync") -> {
                val flight = body(ex)["flight"] as? Map<String, Any?>
                val stored = flight?.let { f -> list.firstOrNull { it["int_id"] == f["int_id"] } ?: f.also { list.add(it) } }
                json(mapOf("success" to true, "reason" to null, "flight" to stored))
            }
            p.size == 1 && method == "DELETE" -> {
                val removed = list.removeAll { (it["int_id"] as? Number)?.toLong()?.toString() == p[0] }
                json(mapOf("success" to removed, "reason" to if (removed) null else "unknown flight"))
            }
            p == listOf("search", "flight") -> json((list + scheduledMfFlights(q["date"])).filter {
                "${it["carrier"]}${(it["flight_number"] as? Number)?.toInt()}".equals((q["carrier"] ?: "") + (q["number"] ?: ""), true)
            }.distinctBy { it["int_id"] })
            p == listOf("search", "route") -> json((list + scheduledMfFlights(q["date"])).filter {
                it["dep_apt"] == q["origin"] && it["arr_apt"] == q["destination"]
            }.distinctBy { it["int_id"] })
            p == listOf("matching") -> json(list.filter { it.values.any { v -> v?.toString()?.contains(q["query"] ?: "", true) == true } })
            else -> json(mapOf("success" to false, "reason" to "unknown endpoint"), 404)
        }
    }

    /** The schedule's flights in the app's my-flights form, those departing on [date] (yyyy-MM-dd, local time) when given. */
    private fun scheduledMfFlights(date: String?): List<Map<String, Any?>> = StandInData.schedule.filter { it.aircraft.flightNumber.isNotEmpty() }.map { leg ->
        val a = leg.aircraft
        val carrier = a.flightNumber.takeWhile { !it.isDigit() }
        mapOf("int_id" to (a.adshex.toLong(16) shl 2) + leg.index, "dep_apt" to leg.origin, "arr_apt" to leg.destination,
            "dep_timezone_id" to StandInData.airport(leg.origin)?.tzName, "arr_timezone_id" to StandInData.airport(leg.destination)?.tzName,
            "carrier" to carrier, "flight_number" to a.flightNumber.drop(carrier.length).toInt(), "reg" to a.reg,
            "aircraft_type" to a.planeType, "dep_schd_ts" to leg.departure, "dep_act_ts" to leg.departure.takeIf { leg.flown },
            "arr_schd_ts" to leg.arrival, "arr_act_ts" to leg.arrival.takeIf { leg.landed },
            "playback_id" to leg.id.takeIf { leg.flown }, "last_updated_ts" to nowSeconds())
    }.filter { f -> date == null || java.time.Instant.ofEpochSecond(f["dep_schd_ts"] as Long)
        .atZone(java.time.ZoneId.of(f["dep_timezone_id"] as? String ?: "UTC")).toLocalDate().toString() == date }

    // --- Auth ----------------------------------------------------------------------------------

    private fun sessionJson(s: Session): Map<String, Any?> {
        val a = s.account
        return mapOf(
            "v" to 1, "sessionToken" to s.token, "userID" to (a?.userId ?: "-1"), "siwaID" to null, "googleID" to null,
            "email" to a?.email, "firstName" to a?.firstName, "familyName" to a?.familyName,
            "subscription" to a?.let { subscriptions[it.email.lowercase()] }?.let { mapOf("type" to it, "renews" to true) },
            "permissions" to (a?.let { permissions[it.email.lowercase()] } ?: emptyList<Int>()),
            "sessionType" to if (a == null) "android-anon" else "android-email",
        )
    }

    private fun accountAnswer(s: Session?, reason: String? = null): Answer =
        json(mapOf("success" to (s != null), "reason" to reason, "payload" to s?.let { sessionJson(it) }))

    private fun newSession(account: StandInAccount?): Session =
        Session(UUID.randomUUID().toString(), account).also { sessions[it.token] = it }

    /** The "email" claim of a JWT id token (header.payload.signature, the payload base64url JSON). */
    private fun idTokenEmail(token: String?): String? {
        val payload = token?.split('.')?.getOrNull(1) ?: return null
        val json = runCatching { String(java.util.Base64.getUrlDecoder().decode(payload), Charsets.UTF_8) }.getOrNull() ?: return null
        return runCatching { mapAdapter.fromJson(json)?.get("email") as? String }.getOrNull()
    }

    private fun auth(ex: HttpExchange, p: List<String>): Answer = when (p) {
        listOf("login") -> {
            val req = body(ex)
            val account = StandInData.accounts.firstOrNull {
                it.email.equals(req["email"] as? String, true) && it.userId !in deletedAccounts
            }
            if (account != null && account.password == req["password"]) accountAnswer(newSession(account))
            else accountAnswer(null, "Incorrect email or password")
        }
        listOf("login", "google"), listOf("login", "apple") -> {
            // The provider's id token names the account by its "email" claim; the stand-in trusts the
            // provider's signature and checks the e-mail against its accounts.
            val email = idTokenEmail(body(ex)["id_token"] as? String)
            val account = StandInData.accounts.firstOrNull { it.email.equals(email, true) && it.userId !in deletedAccounts }
            if (account != null) accountAnswer(newSession(account)) else accountAnswer(null, "No account for this sign-in")
        }
        listOf("ping") -> accountAnswer(session(ex) ?: newSession(null))
        listOf("logout") -> {
            ex.requestHeaders.getFirst("X-PF-SESSION-TOKEN")?.let { sessions.remove(it) }
            json(mapOf("success" to true, "reason" to null))
        }
        listOf("reset-password") -> {
            val known = StandInData.accounts.any { it.email.equals(body(ex)["email"] as? String, true) }
            json(mapOf("success" to known, "reason" to if (known) null else "No account with this email"))
        }
        listOf("delete-account") -> {
            val s = session(ex)?.takeIf { it.account != null }
            if (s == null) accountAnswer(null, "Not signed in") else {
                deletedAccounts.add(s.account!!.userId)
                sessions.values.removeIf { it.account?.userId == s.account.userId }
                json(mapOf("success" to true, "reason" to null, "payload" to null))
            }
        }
        listOf("verify-subscription") -> accountAnswer(null, "Purchase could not be verified")
        else -> json(mapOf("success" to false, "reason" to "unknown endpoint"), 404)
    }

    // --- Images --------------------------------------------------------------------------------

    private fun png(width: Int, height: Int, color: Color): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = color
        g.fillRect(0, 0, width, height)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /**
     * A satellite tile coloured from its coordinates. Terrain answers are empty: the app reads a
     * zero-byte terrain tile as flat ground, which is what this data set has.
     */
    private fun tile(q: Map<String, String>, terrain: Boolean): Answer {
        val x = q["x"]?.toIntOrNull() ?: return json(mapOf("success" to false), 400)
        val y = q["y"]?.toIntOrNull() ?: return json(mapOf("success" to false), 400)
        val z = q["z"]?.toIntOrNull() ?: return json(mapOf("success" to false), 400)
        if (terrain) return Answer(200, ByteArray(0), "application/octet-stream")
        return Answer(200, png(256, 256, Color((x * 40) % 256, (y * 40) % 256, (z * 20) % 256)), "image/png")
    }

    private fun logo(code: String): Answer {
        val known = StandInData.airline(code) != null
        if (!known) return json(mapOf("success" to false, "reason" to "unknown airline"), 404)
        return Answer(200, png(64, 64, Color(code.hashCode() and 0xffffff)), "image/png")
    }

    /** The weather overlay (e.g. name=pressure-hpa) for the time ts, shaded by that time. */
    private fun weatherImage(q: Map<String, String>): Answer {
        val ts = q["ts"]?.toLongOrNull() ?: return json(mapOf("success" to false, "reason" to "no ts"), 400)
        val shade = ((ts / 3600) % 128).toInt() + 64
        return Answer(200, png(512, 256, Color(shade, shade, 255)), "image/png")
    }

    private fun photo(path: String): Answer = Answer(200, png(320, 200, Color(path.hashCode() and 0xffffff)), "image/png")

    companion object {
        /** Starts a server on a free localhost port, its data set's schedule anchored at this time. */
        @JvmStatic
        fun start(): StandInServer {
            StandInData.epochSeconds = System.currentTimeMillis() / 1000
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val server = StandInServer(http)
            http.createContext("/") { server.handle(it) }
            http.executor = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
            http.start()
            return server
        }

        /** Starts a server and points the app's base URLs at it through the "planefinder.server" setting. */
        @JvmStatic
        fun startForApp(): StandInServer = start().also { System.setProperty("planefinder.server", it.url) }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start()
            println("stand-in server at ${server.url}")
            Thread.currentThread().join()
        }
    }
}
