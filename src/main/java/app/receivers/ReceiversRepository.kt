package app.receivers

import hk.FetchResult
import hk.safeCall
import app.map5.ReceiverMarker
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.api.services.shared

object ReceiversRepository {

    // API used to fetch the wanted receiver locations (the shared one, which follows the "planefinder.server" setting)
    internal val api get() = JsonV3Api.shared

    // list of markers for receivers
    var locations: List<ReceiverMarker> = emptyList()

    // fetches the wanted locations and replaces the markers when the call succeeds
    suspend fun syncLocations()  {
        val result = safeCall(SyncLocationsFunction())
        // Any non-success result keeps the previous markers, so a failed sync never empties the
        // list.
        if (result is FetchResult.SuccessResult) {
            // convert the data
            locations = result.value.map {
                ReceiverMarker(it)
            }
        }
    }
}
