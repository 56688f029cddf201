/*
 * Sends one flight to MyFlights through the shared flight API client, reusing the token, user id
 * and refresh values from the sync params; invoke suspends, so it must be called from a coroutine.
 */
package app.myflights2

import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.api.models.MFFlightSyncRequest
import com.dorvenia.planefinder.api.models.MFSyncFlightResponse
import java.util.Locale

/**
 * Sync a single flight to MyFlights, sending the device's default locale.
 */
internal class StartTrackingSyncCoroutine(
    private val params: MapBinding.SyncParams,
    private val flight: MFFlight,
) {
    suspend operator fun invoke(): MFSyncFlightResponse {
        val api = gk.FlightApiHolder.client
        // The user id goes in as syncInWeb, isTest is always false, and the locale is read on each
        // call; exceptions from syncFlight reach the caller uncaught.
        return api.syncFlight(
            token = params.token,
            syncInWeb = params.userId,
            refresh = params.refresh,
            phoneLanguage = Locale.getDefault().toString(),
            isTest = false,
            mfFlightSyncRequest = MFFlightSyncRequest(flight = flight),
        )
    }
}
