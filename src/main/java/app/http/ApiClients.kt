package app.http

import android.util.Log
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.utils.ControlsManager
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Each client is built once, on first access, from the previous client's builder, so pollingClient
 * also gets everything added to loggingClient.
 */
object ApiClients {
    /**
     * Base client that sends the app's user agent.
     */
    val baseClient = OkHttpClient.Builder().apply {
        // Add user agent
        addInterceptor(ControlsManager(PlaneFinderApplication.userAgentString))

    }.build()

    /**
     * Client built on baseClient that adds a 20 second timeout, the session token header,
     * request logging and Bugsnag network event reporting.
     */
    val loggingClient = baseClient.newBuilder().apply {
        // 20 second timeout
        val timeout = Duration.ofSeconds(20L).toMillis()
        val unit = TimeUnit.MILLISECONDS
        // touches the library's shared TimeZone before validating
        // 20 seconds gives 20000 ms, which passes all three checks; a negative value fails here.
        check(timeout >= 0L) { "timeout < 0" }
        val millis = unit.toMillis(timeout)
        // MILLISECONDS converts without change, so any value above Int.MAX_VALUE ms is rejected.
        require(millis <= Int.MAX_VALUE) { "timeout too large" }
        // This rejects a positive value that converts to zero in the target unit.
        require(!(millis == 0L && timeout > 0L)) { "timeout too small" }
        // The validated count is stored as an Int.
        callTimeout(millis, TimeUnit.MILLISECONDS)

        // session token header
        addInterceptor(AuthHeaderInterceptor())

        // request logging, level NONE
        addInterceptor(HttpLoggingInterceptor(ApiLogger()).apply { level = HttpLoggingInterceptor.Level.NONE })

        // report network events to Bugsnag
        eventListener(PlaneFinderApplication.bugsnagOkHttpPlugin)
    }.build()

    /**
     * Polling-specific client for aircraft location polling requests.
     * Inherits all configuration from loggingClient (interceptors, timeout, event listener).
     * Adds PollIntervalInterceptor to update poll intervals based on server headers.
     */
    val pollingClient = loggingClient.newBuilder().apply {
        // Only polling requests carry this interceptor, so other calls never reset the
        // AircraftManager values.
        addInterceptor(PollIntervalInterceptor())
    }.build()

    /**
     * Writes HTTP log lines to Logcat.
     */
    class ApiLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Log.d("ApiLogger", message)
        }
    }
}
