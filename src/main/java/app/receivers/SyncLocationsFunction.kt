package app.receivers

import com.dorvenia.planefinder.api.models.ReceiverWantedLocation

/** Fetches the wanted receiver locations from the API. */
internal class SyncLocationsFunction : suspend () -> List<ReceiverWantedLocation> {

    /**
     * Failures propagate from here; safeApiCall in ReceiversRepository handles them.
     */
    override suspend fun invoke(): List<ReceiverWantedLocation> =
        ReceiversRepository.api.api.getWantedLocations()
}
