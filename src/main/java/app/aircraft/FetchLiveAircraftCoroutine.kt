/*
 * Polls live aircraft once for the map's extended bounds. A success is wrapped as poll payloads,
 * applied as fresh and returned as a delta update stamped with requestedTime; any other result
 * returns null, after a one-second wait when an error is present.
 */
package app.aircraft

import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.data.settings.SettingsStore
import hk.FetchResult
import kotlinx.coroutines.delay

internal suspend fun fetchLiveAircraftCoroutine(requestedTime: Long): AircraftManager.AircraftUpdate<*>? {
    // Accesses the settings store before fetching
    AircraftManager.settingsStore.value as SettingsStore
    val bounds = AircraftManager.mapState.extendedBounds
    val result = AircraftRepository.fetchLiveAircraft(bounds)
    // Recorded before the result is checked, so it changes even when the fetch fails.
    AircraftManager.lastBounds = bounds

    return when (result) {
        is FetchResult.SuccessResult -> {
            val payloads = result.data.map { AircraftPollPayload(it) }
            AircraftManager.applyPayloads(payloads, fresh = true)
            AircraftManager.lastPollTime = requestedTime
            AircraftManager.AircraftUpdate.DataUpdate.Delta(ArrayList(payloads))
        }
        is FetchResult.ErrorResult -> {
            if (result.error != null) {
                delay(1000)
            }
            null
        }
        else -> null
    }
}
