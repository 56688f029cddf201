package app.http

import app.aircraft.PollIntervals
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that updates the PollIntervals polling configuration from the headers of successful responses.
 * Both values are reset to their defaults before the headers are read.
 *
 * Headers monitored:
 * - x-pf-bounds-ll-pad: stored as mapZoomScale
 * - x-pf-min-delta-poll-interval: interval in seconds, stored as defaultPollInterval in milliseconds (at least 10000)
 */
class PollIntervalInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val isSuccessful = response.isSuccessful
        val headers = response.headers

        // Failed responses leave the previous values in place.
        if (isSuccessful) {
            // Defaults are reset first, so a missing or unparsable header falls back to them
            // instead of keeping the last server value.
            PollIntervals.mapZoomScale = 1.0
            PollIntervals.defaultPollInterval = 10000L

            headers["x-pf-bounds-ll-pad"]?.let { zoom ->
                zoom.toDoubleOrNull()?.let { z ->
                    PollIntervals.mapZoomScale = z
                }
            }

            // "30" gives 30000 ms; "5", "0" or a negative value gives the 10000 ms floor.
            headers["x-pf-min-delta-poll-interval"]?.let { pollInterval ->
                pollInterval.toLongOrNull()?.let { seconds ->
                    PollIntervals.defaultPollInterval = maxOf(seconds * 1000, 10_000L)
                }
            }
        }
        return response
    }
}
