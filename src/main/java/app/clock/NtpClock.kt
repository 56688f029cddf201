package app.clock

import com.lyft.kronos.Clock
import com.lyft.kronos.KronosTime
import com.lyft.kronos.KronosClock

/**
 * Class for retrieving a time from the best available source.
 * The returned time comes from the cached NTP response when there is one, otherwise from
 * System.currentTimeMillis(). So at any given time some non-null object with a timestamp will
 * be returned.
 *
 * @property ntpService an instance of an NTP service from the Kronos library
 * @param fallbackClock a fallback clock; the system time is used instead
 */
class NtpClock(val sntpService: KronosClock, fallbackClock: Clock) {

    /**
     * Never returns null. It falls back to the system wall clock when no usable cached response
     * exists.
     */
    fun now(): KronosTime = getTimeFromNtpThenFallback()

    /** now() under the names the map and its markers call it. */
    fun current(): KronosTime = now()

    fun currentTime(): KronosTime = now()

    private fun getTimeFromNtpThenFallback(): KronosTime =
        // The clock answers from its cached NTP response (dropping it when the device clock no longer matches it,
        // and starting a background resync when it is old); with none it starts a sync and answers the device time.
        sntpService.getCurrentTime()

}
