package app.aircraft

import app.http.ApiClients
import app.http.ApiEndpoints
import app.map5.AircraftMarker
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.api.models.AirlineFleetEntry
import com.dorvenia.planefinder.api.models.HistoricAircraftPayload
import com.dorvenia.planefinder.api.models.Photo
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.api.services.shared
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload
import com.dorvenia.planefinder.proto.pfPlane.Plane
import com.google.android.gms.maps.model.LatLngBounds
import gk.AircraftApi
import hk.FetchResult
import hk.safeCall
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.ConcurrentHashMap
import com.dorvenia.planefinder.proto.pfFlightPath.ResponseObject as FlightPathResponse
import com.dorvenia.planefinder.proto.pfPlane.ResponseObject as PlanesResponse

/**
 * The aircraft on the map, one marker per adshex, and the requests that fill it: live positions
 * for the map bounds, single-aircraft lookups, flight paths, details, photos, fleets and the
 * historic snapshots of global playback.
 */
object AircraftRegistry {

    enum class AircraftLookupType { Adshex, Callsign, FlightNumber }

    enum class LookupType { Adshex, Callsign, FlightNumber }

    /** A Retrofit service, named as the fetch helpers reach it. */
    class ServiceHolder(val service: AircraftApi)

    private val markersByAdshex = ConcurrentHashMap<String, AircraftMarker>()

    /** Requests that cancelRequests() cancels, i.e. the historic snapshots of global playback. */
    private var requests: CompletableJob = SupervisorJob()

    private var aircraftApiFor: ServiceHolder? = null

    /** Follows the "planefinder.server" setting: a new holder whenever the shared API is rebuilt for another address. */
    val aircraftApi: ServiceHolder
        get() {
            val api = JsonV3Api.shared.api
            return aircraftApiFor?.takeIf { it.service === api } ?: ServiceHolder(api).also { aircraftApiFor = it }
        }

    val flightApi: ServiceHolder get() = aircraftApi

    /** Live polling goes through pollingClient, whose interceptor reads the server's poll interval. */
    private var pollingApiFor: Pair<String, AircraftApi>? = null

    /** Like aircraftApi, built again when the server setting names another address. */
    val pollingApi: AircraftApi
        get() {
            val baseUrl = ApiEndpoints.url(ApiEndpoints.API_V3)
            return pollingApiFor?.takeIf { it.first == baseUrl }?.second ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(ApiClients.pollingClient)
                .addConverterFactory(MoshiConverterFactory.create(JsonV3Api.moshi))
                .build()
                .create(AircraftApi::class.java)
                .also { pollingApiFor = baseUrl to it }
        }

    val families get() = AircraftTypeRegistry.families

    val types get() = AircraftTypeRegistry.types

    // Markers

    val entries: MutableMap<String, AircraftMarker> get() = markersByAdshex

    fun markers(): MutableMap<String, AircraftMarker> = markersByAdshex

    fun markersByAdshex(): MutableMap<String, AircraftMarker> = markersByAdshex

    fun aircraftMap(): MutableMap<String, AircraftMarker> = markersByAdshex

    fun allMarkers(): Collection<AircraftMarker> = markersByAdshex.values

    fun getAll(): Collection<AircraftMarker> = markersByAdshex.values

    fun getMarkers(): List<AircraftMarker> = markersByAdshex.values.toList()

    operator fun get(adshex: String): AircraftMarker? = markersByAdshex[adshex]

    fun put(adshex: String, marker: AircraftMarker) {
        markersByAdshex[adshex] = marker
    }

    fun getMarker(adshex: String): AircraftMarker? = markersByAdshex[adshex]

    fun find(adshex: String): AircraftMarker? = markersByAdshex[adshex]

    /** The marker whose adshex, callsign or flight number is [query], in that order. */
    fun findAircraft(query: String): AircraftMarker? =
        markersByAdshex[query]
            ?: findMarker(query, AircraftLookupType.Callsign)
            ?: findMarker(query, AircraftLookupType.FlightNumber)

    fun findMarker(keyHex: String, lookupType: AircraftLookupType = AircraftLookupType.Adshex): AircraftMarker? =
        when (lookupType) {
            AircraftLookupType.Adshex -> markersByAdshex[keyHex]
            AircraftLookupType.Callsign -> markersByAdshex.values.firstOrNull { it.aircraft.callsign == keyHex }
            AircraftLookupType.FlightNumber -> markersByAdshex.values.firstOrNull { it.aircraft.flightNumber == keyHex }
        }

    // Live positions

    /** "south,west,north,east" in degrees, as the live endpoint takes it. */
    fun boundsQuery(bounds: LatLngBounds?): String? = bounds?.let {
        "${it.southwest.latitude},${it.southwest.longitude},${it.northeast.latitude},${it.northeast.longitude}"
    }

    suspend fun fetchLiveAircraft(bounds: LatLngBounds?): FetchResult<List<Plane>> = safeCall {
        PlanesResponse.parseFrom(pollingApi.liveAircraft(boundsQuery(bounds)).bytes()).payload.planesList
    }

    /** Every aircraft the server tracks inside [bounds], or everywhere when it is null. */
    suspend fun fetchAircraft(bounds: LatLngBounds?): FetchResult<List<Plane>> = safeCall {
        PlanesResponse.parseFrom(aircraftApi.service.liveAircraft(boundsQuery(bounds)).bytes()).payload.planesList
    }

    private suspend fun fetchLookup(value: String, type: AircraftLookupType): FetchResult<List<Plane>> = safeCall {
        val body = when (type) {
            AircraftLookupType.Adshex -> aircraftApi.service.lookupAircraft(adshex = value)
            AircraftLookupType.Callsign -> aircraftApi.service.lookupAircraft(callsign = value)
            AircraftLookupType.FlightNumber -> aircraftApi.service.lookupAircraft(flightNumber = value)
        }
        PlanesResponse.parseFrom(body.bytes()).payload.planesList
    }

    /**
     * Asks the server for one aircraft, updates its marker (adding it when new) and returns it;
     * null when the server does not know it.
     */
    suspend fun lookup(value: String, lookupType: AircraftLookupType): AircraftMarker? {
        val result = fetchLookup(value, lookupType)
        if (result is FetchResult.SuccessResult && result.data.isNotEmpty()) {
            AircraftManager.applyPayloads(result.data.map { AircraftPollPayload(it) }, false)
            return findMarker(value, lookupType)
        }
        return null
    }

    /** Like the other lookup, but answers the HTTP status: 200, or 404 when the aircraft is gone. */
    suspend fun lookup(value: String, lookupType: LookupType): Int {
        val result = fetchLookup(value, AircraftLookupType.entries[lookupType.ordinal])
        return when (result) {
            is FetchResult.SuccessResult -> {
                if (result.data.isEmpty()) return 404
                AircraftManager.applyPayloads(result.data.map { AircraftPollPayload(it) }, false)
                200
            }
            is FetchResult.ErrorResult -> result.code ?: 0
            else -> 0
        }
    }

    suspend fun getAsync(query: String, type: AircraftLookupType): AircraftMarker? = lookup(query, type)

    // Paths

    /** The whole path of a live aircraft, from its first point (AircraftManager hands each answer on as the path). */
    suspend fun fetchFlightPath(aircraft: Aircraft): FetchResult<FlightPathPayload> = safeCall {
        val body = aircraftApi.service.flightPath(aircraft.icaoHex)
        FlightPathResponse.parseFrom(body.bytes()).payload
    }

    suspend fun fetchHistoricFlightPath(flightId: String): FetchResult<List<List<Any?>>> =
        safeCall { aircraftApi.service.getHistoricFlightPath(flightId) }

    // Global playback

    suspend fun fetchHistoricAircraft(timestamp: Long): FetchResult<HistoricAircraftPayload> =
        withContext(requests) { safeCall { aircraftApi.service.historicAircraft(timestamp) } }

    /** Cancels the historic snapshots still in flight; later requests run normally. */
    fun cancelRequests() {
        requests.cancel()
        requests = SupervisorJob()
    }

    // Details

    suspend fun fetchAircraftPayload(aircraft: Aircraft): FetchResult<AircraftPayload> =
        safeCall { aircraftApi.service.getAircraftDetails(aircraft.icaoHex, aircraft.dataSource, aircraft.flightNumber) }

    suspend fun fetchPhotos(reg: String): FetchResult<List<Photo>> = safeCall { aircraftApi.service.getPhotos(reg, 1) }

    /** The fleet of [airlineCode]; [fleetType] names the list, e.g. "all" or a family slug. */
    suspend fun fetchFleet(airlineCode: String, fleetType: String): FetchResult<List<AirlineFleetEntry>> =
        safeCall { aircraftApi.service.getFleet("fleet/$fleetType", airlineCode) }
}

/** The aircraft registry under the names some callers use. */
typealias AircraftRepository = AircraftRegistry

/** The type catalogue under the names some callers use. */
typealias AircraftRegistry2 = AircraftTypeRegistry

typealias AircraftTypes = AircraftTypeRegistry
