package app.myflights2

import android.text.format.DateFormat
import app.push.PushRepository
import com.bugsnag.android.Bugsnag
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.ui.myflights.screens.MyFlightErrorPresentedException
import gk.FlightApiHolder
import hk.FetchResult
import hk.safeCall
import java.time.LocalDate
import java.util.Locale

/**
 * Coordinates My Flights tracking. Holds the [FlightApiHolder] and exposes
 * suspending operations that fill in the per-request context values (push
 * token, package name, clock format, locale) so callers don't have to.
 */
object MyFlightTracker {

    private val repository = FlightApiHolder()

    /** Per-request context values. */
    data class ContextValues(
        val token: String,
        val packageName: String,
        val uses12HourClock: Boolean,
    )

    /** Returns null when no push token is available. */
    suspend fun fetchContextValues(): ContextValues? {
        val context = PlaneFinderApplication.SingletonAccessors.getAppContext()
        // Without a push token no server call can be made, so every caller treats null as "skip
        // the server step".
        val token = PushRepository.getFCMToken() ?: return null
        val packageName = context.packageName
        // The server takes the inverse flag: true means the device uses a 12-hour clock.
        val uses12HourClock = DateFormat.is24HourFormat(context).not()
        return ContextValues(token, packageName, uses12HourClock)
    }

    suspend fun fetchMatching(query: String, origin: String, maxAgeMillis: Long) = safeCall {
        repository.api.fetchMatching(query, origin, maxAgeMillis)
    }

    suspend fun searchFlight(carrier: String, flightNumber: String, date: LocalDate) = safeCall {
        // LocalDate.toString() gives the ISO-8601 yyyy-MM-dd form.
        repository.api.searchFlight(carrier, flightNumber, date.toString())
    }

    suspend fun searchRoute(origin: String, destination: String, date: LocalDate) = safeCall {
        repository.api.searchRoute(origin, destination, date.toString())
    }

    /**
     * Removes [flight] from [store] and cancels its notifications, then, when a
     * push token and a flight id are available, deletes it on the server.
     */
    suspend fun deleteFlight(flight: MFFlight, store: MyFlightsStore) {
        // Read the id before the flight leaves the store. It may be null for a flight the server
        // never returned.
        val flightId = flight.remoteId
        // Local removal and notification cancelling always happen, even when the server delete is
        // skipped below.
        store.removeFlight(flight)
        FlightNotifications.cancelFlightNotifications(flightId)
        // No token, or a null flightId, means the flight is removed only on this device.
        val context = fetchContextValues() ?: return
        if (flightId != null) {
            safeCall {
                repository.api.deleteFlight(
                    token = context.token,
                    packageName = context.packageName,
                    uses12HourClock = context.uses12HourClock,
                    locale = Locale.getDefault().toString(),
                    nativeNotificationsEnabled = false,
                    flightId = flightId.toString()
                )
            }
        }
    }

    /**
     * Asks the server to start tracking [flight], then adds the returned flight
     * to [store] and posts the "flight added" notification. If the request fails
     * with a cause, the server's flights are fetched and a flight with the same
     * code and scheduled departure is used instead. Returns the tracked flight,
     * or null on failure (after reporting the error).
     */
    suspend fun startTracking(flight: MFFlight, store: MyFlightsStore): MFFlight? {
        val context = fetchContextValues() ?: run {
            val flightKey = "[carrier: ${flight.carrier}, flightNumber: ${flight.flightNumber}, depSchdTs: ${flight.depSchdTs}]"
            Bugsnag.notify(MyFlightErrorPresentedException("Failed to return FCM token in startTracking $flightKey"))
            return null
        }
        val result = safeCall {
            repository.api.startTracking(
                token = context.token,
                packageName = context.packageName,
                uses12HourClock = context.uses12HourClock,
                locale = Locale.getDefault().toString(),
                nativeNotificationsEnabled = false,
                flight = flight
            )
        }
        if (result is FetchResult.SuccessResult<MFFlight>) {
            val created = result.value
            store.addFlight(created)
            FlightNotifications.notifyFlightAdded(created)
            return created
        }

        // Only an error with a cause triggers the fallback. The server may already be tracking the
        // flight, so its list is checked before giving up.
        if (result is FetchResult.ErrorResult && result.cause != null) {
            val serverFlights = safeCall {
                repository.api.syncFlights(
                    token = context.token,
                    packageName = context.packageName,
                    uses12HourClock = context.uses12HourClock,
                    locale = Locale.getDefault().toString(),
                    nativeNotificationsEnabled = false
                )
            }
            if (serverFlights is FetchResult.SuccessResult<List<MFFlight>>) {
                val match = serverFlights.value.firstOrNull {
                    // The match is on flight code and scheduled departure, not on id, because the
                    // requested flight may have no server id yet.
                    it.formattedFlightNumber == flight.formattedFlightNumber && it.depSchdTs == flight.depSchdTs
                }
                if (match != null) {
                    // This avoids adding a second copy when the store already holds the flight.
                    if (store.findFlight(match.carrier, match.flightNumber, match.depSchdTs) == null) {
                        store.addFlight(match)
                    }
                    FlightNotifications.notifyFlightAdded(match)
                    return match
                }
            }
        }

        // An ErrorResult without a cause, or a failed fallback, also ends up here.
        val message = if (result is FetchResult.ErrorResult) result.message else "Unknown error"
        val flightKey = "[carrier: ${flight.carrier}, flightNumber: ${flight.flightNumber}, depSchdTs: ${flight.depSchdTs}]"
        Bugsnag.notify(MyFlightErrorPresentedException("Failed to start tracking $flightKey: $message"))
        return null
    }

    /**
     * Fetches the tracked flights from the server and saves them to [store] and
     * to the flight notifications. No-op if we can't get a token or the request
     * fails.
     */
    suspend fun syncFlights(store: MyFlightsStore) {
        val context = fetchContextValues() ?: return
        val result = safeCall {
            repository.api.syncFlights(
                token = context.token,
                packageName = context.packageName,
                uses12HourClock = context.uses12HourClock,
                locale = Locale.getDefault().toString(),
                nativeNotificationsEnabled = false
            )
        }
        // On failure the store and notifications keep their previous contents rather than being
        // cleared.
        if (result is FetchResult.SuccessResult<List<MFFlight>>) {
            val flights = result.value
            store.saveFlights(flights)
            FlightNotifications.refreshFlightNotifications(flights)
        }
    }
}
