package com.dorvenia.planefinder.utils

/**
 * The app's "now". It reads [clock], which PlaneFinderApplication points at its NTP-corrected clock at start (the
 * device clock until then), so times shown and compared agree with the server's even when the device clock is off.
 */
object TimeUtils {
    @Volatile
    @JvmStatic
    var clock: () -> Long = System::currentTimeMillis

    /** Milliseconds since the epoch. */
    @JvmStatic
    fun currentTimeMillis(): Long = clock()

    @JvmStatic
    fun nowMillis(): Long = currentTimeMillis()

    /** Seconds since the epoch (UTC). */
    @JvmStatic
    fun now(): Long = currentTimeMillis() / 1000

    @JvmStatic
    fun nowSeconds(): Long = now()

    @JvmStatic
    fun currentTimeSeconds(): Long = now()

    @JvmStatic
    fun currentEpochSeconds(): Long = now()

    @JvmStatic
    fun nowUtcSeconds(): Long = now()

    /**
     * Whether a flight is between its departure and its arrival at [time] (epoch seconds). Each end is the actual time
     * when known, else the estimate, else the schedule.
     */
    @JvmStatic
    fun isInFlight(
        departureEstimated: Long?,
        departureActual: Long?,
        departureScheduled: Long,
        arrivalEstimated: Long?,
        arrivalActual: Long?,
        arrivalScheduled: Long,
        time: Long,
    ): Boolean {
        val departure = departureActual ?: departureEstimated ?: departureScheduled
        val arrival = arrivalActual ?: arrivalEstimated ?: arrivalScheduled
        return time in departure until arrival
    }

    /** [isInFlight] now. */
    @JvmStatic
    fun isWithinWindow(
        departureEstimated: Long?,
        departureActual: Long?,
        departureScheduled: Long,
        arrivalEstimated: Long?,
        arrivalActual: Long?,
        arrivalScheduled: Long,
    ): Boolean = isInFlight(
        departureEstimated, departureActual, departureScheduled, arrivalEstimated, arrivalActual, arrivalScheduled, now(),
    )
}
