package app.clock

import android.os.SystemClock
import kotlin.math.abs

/**
 * Class for retrieving a time from the best available source.
 * The returned time comes from the cached NTP response when there is one, otherwise from
 * System.currentTimeMillis(). So at any given time some non-null object with a timestamp will
 * be returned.
 *
 * @property ntpService an instance of an NTP service from the Kronos library
 * @param fallbackClock a fallback clock; the system time is used instead
 */
class NtpClock(val ntpService: vj.d_2, fallbackClock: FallbackClock) {

    /**
     * Never returns null. It falls back to the system wall clock when no usable cached response
     * exists.
     */
    fun now(): tj.b_2 = getTimeFromNtpThenFallback()

    private fun getTimeFromNtpThenFallback(): tj.b_2 {
        val syncIntervalMs = ntpService.h
        ntpService.a()

        // Read the cached NTP response
        val responseCache = ntpService.e
        val preferences = responseCache.a.preferences
        val cachedCurrentTime = preferences.getLong("com.lyft.kronos.cached_current_time", 0L)
        val cachedElapsedTime = preferences.getLong("com.lyft.kronos.cached_elapsed_time", 0L)
        val cachedOffset = preferences.getLong("com.lyft.kronos.cached_offset", 0L)
        // A stored elapsed time of zero means nothing was cached, so the other two stored values
        // are ignored.
        var cachedResponse =
            if (cachedElapsedTime == 0L) null
            else vj.b_2.b_3(cachedCurrentTime, cachedElapsedTime, cachedOffset, responseCache.b)

        // Drop the cached response when the device clock no longer matches it
        if (ntpService.a.get() == vj.d_2.a_2.IDLE && cachedResponse != null
            && abs(cachedResponse.a - cachedResponse.b - (System.currentTimeMillis() - SystemClock.elapsedRealtime())) >= 1000L
        ) {
            // The cache is trusted only while wall time minus elapsed realtime stays within one
            // second of the stored pair. A device clock change or reboot breaks that, so the cache
            // is cleared. This check runs only in the IDLE state.
            synchronized(responseCache) {
                responseCache.a.preferences.edit().clear().apply()
            }
            cachedResponse = null
        }

        val timeResult =
            cachedResponse?.let { response ->
                val millisSinceUpdate =
                    SystemClock.elapsedRealtime() - response.b
                // A resync is requested only when the response is at least ntpService.i old and
                // ntpService.b is at least syncIntervalMs behind. The cached time is still
                // returned either way.
                if (millisSinceUpdate >= ntpService.i
                    && SystemClock.elapsedRealtime() - ntpService.b.get()
                    >= syncIntervalMs
                ) {
                    ntpService.b()
                }
                // Example: cached time 1,000,000 with offset 50, read 2,000 ms after caching,
                // gives 1,002,050.
                tj.b_2(
                    millisSinceUpdate,
                    response.a +
                            response.c +
                            (SystemClock.elapsedRealtime() - response.b)
                )
            } ?: if (SystemClock.elapsedRealtime() - ntpService.b.get() >= syncIntervalMs) {
                // With no cache a sync may start, but this call still returns system time.
                ntpService.b()
                null
            } else null

        // Return the NTP time or the system time
        return timeResult ?: tj.b_2(null, System.currentTimeMillis())
    }

}
