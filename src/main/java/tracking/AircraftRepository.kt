package tracking

import app.http.ApiClients
import app.http.ApiEndpoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import com.dorvenia.planefinder.proto.pfPlane.ResponseObject as PlanesResponse

/**
 * Finds the live aircraft flying a flight, by asking the live endpoint (as the map's aircraft
 * registry does) without touching the map's markers.
 */
object AircraftRepository {
    enum class AircraftLookupType(val parameter: String) { Adshex("adshex"), Callsign("callsign"), FlightNumber("flightNumber") }

    /** A live aircraft; [markerKey] is its adshex, the key of its map marker. */
    data class LiveAircraft(val markerKey: String)

    /** The first live aircraft matching [value], or null when none does or the request fails. */
    suspend fun lookup(value: String, lookupType: AircraftLookupType): LiveAircraft? = withContext(Dispatchers.IO) {
        val url = ApiEndpoints.url(ApiEndpoints.API_V3).toHttpUrl().newBuilder()
            .addPathSegments("aircraft/live")
            .addQueryParameter(lookupType.parameter, value)
            .build()
        runCatching {
            ApiClients.loggingClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return@use null
                PlanesResponse.parseFrom(response.body!!.bytes()).payload.planesList.firstOrNull()?.adshex?.let(::LiveAircraft)
            }
        }.getOrNull()
    }
}
