package hk

import com.dorvenia.planefinder.api.models.SFPPayload
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.api.services.shared
import el.FlightPlaybackQuery
import el.FlightPlaybackRequest

/**
 * A past flight for single-flight playback: the aircraft, the flight, its status and its path, as
 * a result that is an error (not an exception) when the request fails.
 */
suspend fun fetchFlight(query: FlightPlaybackQuery, request: FlightPlaybackRequest): FetchResult<SFPPayload> =
    safeCall { JsonV3Api.shared.api.flightPlayback(query.playbackId, request.startTime) }
