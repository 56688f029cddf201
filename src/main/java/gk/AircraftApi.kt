package gk

import com.dorvenia.planefinder.api.models.APIResponse
import com.dorvenia.planefinder.api.models.APIResponseNoPayload
import com.dorvenia.planefinder.api.models.AircraftFlight
import com.dorvenia.planefinder.api.models.AircraftInfo
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.api.models.ExplorePayload
import com.dorvenia.planefinder.api.models.AirlineFleetEntry
import com.dorvenia.planefinder.api.models.AirportArrivals
import com.dorvenia.planefinder.api.models.AirportDepartures
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.AlertsSyncPayload
import com.dorvenia.planefinder.api.models.AlertsSyncRequest
import com.dorvenia.planefinder.api.models.FlightInfo
import com.dorvenia.planefinder.api.models.HistoricAircraftPayload
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.api.models.MFFlightListResponse
import com.dorvenia.planefinder.api.models.MFFlightSyncRequest
import com.dorvenia.planefinder.api.models.MFSyncFlightResponse
import com.dorvenia.planefinder.api.models.Photo
import com.dorvenia.planefinder.api.models.PushDeviceState
import com.dorvenia.planefinder.api.models.ReceiverWantedLocation
import com.dorvenia.planefinder.api.models.SFPPayload
import com.dorvenia.planefinder.api.models.SearchResultPayload
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app's JSON API (base URL .../api/v3/). Live positions and flight paths come back as protobuf
 * bodies (pfPlane / pfFlightPath ResponseObject), everything else as JSON.
 */
interface AircraftApi {

    // Live aircraft

    /** Aircraft inside the bounds "south,west,north,east" (degrees), as a pfPlane ResponseObject. */
    @GET("aircraft/live")
    suspend fun liveAircraft(@Query("bounds") bounds: String?): ResponseBody

    /** The aircraft matching one adshex, callsign or flight number, as a pfPlane ResponseObject. */
    @GET("aircraft/live")
    suspend fun lookupAircraft(
        @Query("adshex") adshex: String? = null,
        @Query("callsign") callsign: String? = null,
        @Query("flightNumber") flightNumber: String? = null,
    ): ResponseBody

    /** The whole flight path of an airborne aircraft, as a pfFlightPath ResponseObject. */
    @GET("aircraft/{adshex}/path")
    suspend fun flightPath(@Path("adshex") adshex: String): ResponseBody

    /** Every aircraft's position at one time in the past (epoch seconds). */
    @GET("aircraft/historic")
    suspend fun historicAircraft(@Query("ts") timestamp: Long): HistoricAircraftPayload

    /** The path of a past flight: rows of [lat, lon, altitude, speed, heading, time, squawk]. */
    @GET("flights/{id}/path")
    suspend fun getHistoricFlightPath(@Path("id") uuid: String): List<List<Any?>>

    // Details

    @GET("aircraft/{adshex}/details")
    suspend fun getAircraftDetails(
        @Path("adshex") adshex: String,
        @Query("source") dataSource: Long,
        @Query("flightNumber") flightNumber: String,
    ): AircraftPayload

    @GET("aircraft/{adshex}/info")
    suspend fun aircraftInfo(@Path("adshex") adshex: String): AircraftInfo

    @GET("flights/{id}/info")
    suspend fun flightInfo(@Path("id") flightId: String): FlightInfo

    /** A past flight for single-flight playback, its path from [startTime] (epoch seconds) when set. */
    @GET("flights/{id}/playback")
    suspend fun flightPlayback(@Path("id") playbackId: String, @Query("ts") startTime: Long?): SFPPayload

    /** Photos of the aircraft with registration (or adshex) [ident], at most [limit]. */
    @GET("photos")
    suspend fun getPhotos(@Query("ident") ident: String, @Query("limit") limit: Int): List<Photo>

    /** The fleet of an airline; [url] is the fleet endpoint, relative to the API or absolute. */
    @GET
    suspend fun getFleet(@Url url: String, @Query("airline") airlineIata: String): List<AirlineFleetEntry>

    // Airports

    @GET("airports/{iata}")
    suspend fun getAirportDetails(@Path("iata") iata: String): AirportPayload

    @GET("airports/{iata}/arrivals")
    suspend fun getArrivals(@Path("iata") iata: String): AirportArrivals

    @GET("airports/{iata}/departures")
    suspend fun getDepartures(@Path("iata") iata: String): AirportDepartures

    // Alerts, push, receivers

    @POST("alerts/sync")
    suspend fun syncAlerts(@Body request: AlertsSyncRequest): AlertsSyncPayload

    @POST("push/device")
    suspend fun updateDeviceState(@Body state: PushDeviceState): APIResponseNoPayload

    @GET("receivers/wanted")
    suspend fun getWantedLocations(): List<ReceiverWantedLocation>

    // My flights

    @GET("myflights/matching")
    suspend fun fetchMatching(
        @Query("query") query: String,
        @Query("origin") origin: String,
        @Query("maxAge") maxAgeMillis: Long,
    ): List<MFFlight>

    @GET("myflights/search/flight")
    suspend fun searchFlight(
        @Query("carrier") carrier: String,
        @Query("number") flightNumber: String,
        @Query("date") date: String,
    ): List<MFFlight>

    @GET("myflights/search/route")
    suspend fun searchRoute(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("date") date: String,
    ): List<MFFlight>

    @POST("myflights")
    suspend fun startTracking(
        @Query("token") token: String,
        @Query("package") packageName: String,
        @Query("clock12h") uses12HourClock: Boolean,
        @Query("locale") locale: String,
        @Query("nativeNotifications") nativeNotificationsEnabled: Boolean,
        @Body flight: MFFlight,
    ): MFFlight

    @GET("myflights")
    suspend fun syncFlights(
        @Query("token") token: String,
        @Query("package") packageName: String,
        @Query("clock12h") uses12HourClock: Boolean,
        @Query("locale") locale: String,
        @Query("nativeNotifications") nativeNotificationsEnabled: Boolean,
    ): List<MFFlight>

    // Retrofit takes no @Path after a @Query.
    @DELETE("myflights/{id}")
    suspend fun deleteFlight(
        @Path("id") flightId: String,
        @Query("token") token: String,
        @Query("package") packageName: String,
        @Query("clock12h") uses12HourClock: Boolean,
        @Query("locale") locale: String,
        @Query("nativeNotifications") nativeNotificationsEnabled: Boolean,
    ): APIResponseNoPayload

    @GET("myflights/list")
    suspend fun fetchFlightList(
        @Query("token") token: String,
        @Query("userID") userID: String?,
        @Query("refresh") refresh: Boolean,
    ): MFFlightListResponse

    @POST("myflights/sync")
    suspend fun syncFlight(
        @Query("token") token: String,
        @Query("userID") syncInWeb: String?,
        @Query("refresh") refresh: Boolean,
        @Query("language") phoneLanguage: String,
        @Query("test") isTest: Boolean,
        @Body mfFlightSyncRequest: MFFlightSyncRequest,
    ): MFSyncFlightResponse

    // Timeline (flights of one aircraft, flight number or callsign, newest first) and Explore

    @GET("timeline/adshex/{adshex}")
    suspend fun adshexTimeline(@Path("adshex") adshex: String): APIResponse<List<AircraftFlight>>

    @GET("timeline/flight/{flightNumber}")
    suspend fun flightNumberTimeline(@Path("flightNumber") flightNumber: String): APIResponse<List<AircraftFlight>>

    @GET("timeline/callsign/{callsign}")
    suspend fun callsignTimeline(@Path("callsign") callsign: String): APIResponse<List<AircraftFlight>>

    /** Trending flights, squawks, notable flights and airport disruptions. */
    @GET("explore")
    suspend fun explore(): APIResponse<ExplorePayload>

    /** Aircraft, flights (live and past) and airports matching the typed query, best first. */
    @GET("search")
    suspend fun search(@Query("q") query: String): List<SearchResultPayload>
}
