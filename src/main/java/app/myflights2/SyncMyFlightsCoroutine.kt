package app.myflights2

import com.dorvenia.planefinder.api.models.MFFlightListResponse

/**
 * Fetches the MyFlights list for the given sync parameters.
 * Used by the MyFlights sync flow.
 */
internal class SyncMyFlightsCoroutine(
    private val params: MapBinding.SyncParams,
) {
    suspend operator fun invoke(): MFFlightListResponse {
        val api = gk.FlightApiHolder.client
        // Failures from fetchFlightList are not caught or retried here, so they propagate to the
        // caller.
        return api.fetchFlightList(
            token = params.token,
            userID = params.userId,
            refresh = params.refresh,
        )
    }
}
