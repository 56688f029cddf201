package app.myflights2

import com.dorvenia.planefinder.api.models.MFFlightListResponse

/**
 * Fetches the MyFlights list for the given sync parameters.
 * Used by the Start Tracking flow.
 */
internal class StartTrackingListCoroutine(
    private val params: MapBinding.SyncParams,
) {
    
    suspend operator fun invoke(): MFFlightListResponse {
        // The client is read on each call rather than stored, so the holder's current value is
        // used.
        val api = gk.FlightApiHolder.client
        return api.fetchFlightList(
            token = params.token,
            userID = params.userId,
            refresh = params.refresh,
        )
    }
}
