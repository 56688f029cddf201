/*
 * Picks the repository's timeline endpoint from the mode and passes the query through unchanged.
 * The when covers ADSHEX, FLIGHT_NUMBER and CALLSIGN.
 */
package app.services

import app.api.TimelineApi
import com.dorvenia.planefinder.api.models.APIResponse
import com.dorvenia.planefinder.ui.timeline.TimelineMode

suspend fun fetchTimeline(mode: TimelineMode, repository: TimelineApi, query: String): APIResponse<*> =
    when (mode) {
        TimelineMode.ADSHEX -> repository.adshexTimeline(query)
        TimelineMode.FLIGHT_NUMBER -> repository.flightNumberTimeline(query)
        TimelineMode.CALLSIGN -> repository.callsignTimeline(query)
    }
