package info

import app.http.ApiClients
import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.models.AircraftInformation
import com.dorvenia.planefinder.api.models.FlightInformation
import com.dorvenia.planefinder.api.services.JsonV3Api
import hk.FetchResult
import hk.safeCall
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

/** The information sheets of an aircraft (by adshex, registration or callsign) and of a flight (by flight number). */
interface InfoApi {
    @GET("aircraft/{ident}/information")
    suspend fun getAircraftInformation(@Path("ident") ident: String): AircraftInformation?

    @GET("flights/{flightNumber}/information")
    suspend fun getFlightInformation(@Path("flightNumber") flightNumber: String): FlightInformation?
}

/** The main API as the server setting names it now, reading times, airports and airlines as [JsonV3Api] does. */
val infoApi: InfoApi
    get() = Retrofit.Builder()
        .baseUrl(ApiEndpoints.url(ApiEndpoints.API_V3))
        .client(ApiClients.loggingClient)
        .addConverterFactory(MoshiConverterFactory.create(JsonV3Api.moshi))
        .build()
        .create(InfoApi::class.java)

suspend fun InfoApi.aircraftInformation(ident: String): FetchResult<AircraftInformation?> =
    safeCall { getAircraftInformation(ident) }

suspend fun InfoApi.flightInformation(flightNumber: String): FetchResult<FlightInformation?> =
    safeCall { getFlightInformation(flightNumber) }
