package gk

import com.dorvenia.planefinder.api.models.AircraftPayload
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** An aircraft's details (aircraft, telemetry, flight, status, airports, photo) from the JSON API. */
interface AircraftDetailsApi {
    @GET("aircraft/{adshex}/details")
    suspend fun getAircraftDetails(
        @Path("adshex") adshex: String,
        @Query("source") dataSource: Long,
        @Query("flightNumber") flightNumber: String,
    ): AircraftPayload
}
