package app.aircraft

/**
 * Delegates to the repository so callers need not reference AircraftRepository directly.
 */
suspend fun getAsync(query: String, type: AircraftRepository.AircraftLookupType) =
    AircraftRepository.getAsync(query, type)
