package app.http

import android.util.Log
import app.concurrent.g_2
import app.concurrent.i_2
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.utils.ControlsManager
import java.time.Duration
import java.util.concurrent.TimeUnit
import yp.a0_2

/**
 * Each client is built once, on first access, from the previous client's builder, so pollingClient
 * also gets everything added to loggingClient.
 */
object ApiClients {
    /**
     * Base client that sends the app's user agent.
     */
    val baseClient = a0_2(a0_2.a_2().apply {
        // Add user agent
        a(ControlsManager(PlaneFinderApplication.userAgentString))

        a(zp.a_2.a)
    })

    /**
     * Client built on baseClient that adds a 20 second timeout, the session token header,
     * request logging and Bugsnag network event reporting.
     */
    val loggingClient = a0_2(baseClient.b().apply {
        // 20 second timeout
        val timeout = Duration.ofSeconds(20L).toMillis()
        val unit = TimeUnit.MILLISECONDS
        // touches the library's shared TimeZone before validating
        i_2.a
        // 20 seconds gives 20000 ms, which passes all three checks; a negative value fails here.
        check(timeout >= 0L) { "timeout < 0" }
        val millis = unit.toMillis(timeout)
        // MILLISECONDS converts without change, so any value above Int.MAX_VALUE ms is rejected.
        require(millis <= Int.MAX_VALUE) { "timeout too large" }
        // This rejects a positive value that converts to zero in the target unit.
        require(!(millis == 0L && timeout > 0L)) { "timeout too small" }
        // The validated count is stored as an Int.
        x = millis.toInt()

        // session token header
        a(AuthHeaderInterceptor())

        // request logging, level NONE
        a(pq.a_2(ApiLogger()).apply { d = pq.a_2.a_3.NONE })

        // report network events to Bugsnag
        e = g_2(PlaneFinderApplication.bugsnagOkHttpPlugin)
    })

    /**
     * Polling-specific client for aircraft location polling requests.
     * Inherits all configuration from loggingClient (interceptors, timeout, event listener).
     * Adds PollIntervalInterceptor to update poll intervals based on server headers.
     */
    val pollingClient = a0_2(loggingClient.b().apply {
        // Only polling requests carry this interceptor, so other calls never reset the
        // AircraftManager values.
        a(PollIntervalInterceptor())
    })

    /**
     * Writes HTTP log lines to Logcat.
     */
    class ApiLogger : pq.a_2.b_2 {
        override fun a(message: String) {
            Log.d("ApiLogger", message)
        }
    }
}
