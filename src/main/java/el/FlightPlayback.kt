package el

/** Which past flight to play back: its playback id (a flight id of the API). */
data class FlightPlaybackQuery(val playbackId: String)

/**
 * The playback request for a flight: its playback id and, optionally, the time (epoch seconds)
 * the path should start from; null plays the whole flight.
 */
data class FlightPlaybackRequest(val playbackId: String, val startTime: Long?)
