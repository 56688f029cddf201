package app.aircraft

/**
 * What the live endpoint's answers say about polling, as PollIntervalInterceptor reads it from
 * their headers and AircraftManager polls by: the shortest poll interval (ms) and how far beyond
 * the visible map (a factor) to ask for aircraft.
 */
object PollIntervals {
    @Volatile
    var defaultPollInterval = 10000L

    @Volatile
    var mapZoomScale = 1.0
}
