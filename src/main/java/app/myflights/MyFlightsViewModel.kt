/*
 * Holds the state of a screen that looks up one flight and lets the user add it, exposed as
 * uiState. fetchFlightByNumber moves the state from Loading to FlightAdded (already stored),
 * PresentingFlight, FlightHasArrived or Error. addFlightIfAllowed acts only on a PresentingFlight
 * state: it checks the per-user flight limit, marks loading, starts tracking and ends in
 * FlightAdded or Error. Both methods write the same MutableStateFlow, so whichever writes last
 * sets what the screen shows.
 */
package app.myflights

import androidx.lifecycle.ViewModel
import app.actions.ActionRunner
import hk.FetchResult
import app.aircraft.parseFlightNumber
import app.auth.SessionDataStoreManager
import app.myflights2.FetchMatchingAction
import app.myflights2.FlightPhase
import app.myflights2.MyFlightCandidate
import app.myflights2.MyFlightTracker
import app.myflights2.MyFlightsStore
import com.bugsnag.android.Bugsnag
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.ui.myflights.screens.MyFlightErrorPresentedException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class MyFlightsViewModel(
    private val myFlightsDataStore: MyFlightsStore,
    private val sessionDataStoreManager: SessionDataStoreManager
) : ViewModel() {

    /**
     * Only this class writes the flow; the public uiState is the read-only view of it.
     */
    private val _uiState = MutableStateFlow<MyFlightsState>(MyFlightsState.Loading)
    val uiState: StateFlow<MyFlightsState> = _uiState

    /**
     * Study the current state to figure out if we can add this flight or not
     */
    suspend fun addFlightIfAllowed() {
        // Does nothing unless a flight is being presented; a PresentingFlight that is already
        // loading still passes this check.
        val presentingFlight = uiState.value as? MyFlightsState.PresentingFlight
            ?: return

        // When a limit is hit, canAddFlight has already switched the state to a limit screen, so
        // returning here is enough.
        if (!canAddFlight()) {
            return
        }

        // Show a loading spinner while we add this flight to the user's flights
        _uiState.update {
            MyFlightsState.PresentingFlight(
                flight = presentingFlight.flight,
                loading = true
            )
        }

        // A null result ends in Error; otherwise the flight returned by tracking, not the
        // presented one, is shown as added.
        val trackedFlight = MyFlightTracker.startTracking(
            flight = presentingFlight.flight,
            store = myFlightsDataStore
        )

        _uiState.value = if (trackedFlight != null) MyFlightsState.FlightAdded(trackedFlight) else MyFlightsState.Error
    }

    suspend fun fetchFlightByNumber(candidate: MyFlightCandidate) {
        // Reset to Loading first so the screen shows progress during parsing, lookup and fetch.
        _uiState.value = MyFlightsState.Loading

        val flightNumberComponents = candidate.flightNumber.parseFlightNumber(
        )

        // An unparsable flight number is reported to Bugsnag and ends in Error without any lookup
        // or fetch.
        if (flightNumberComponents == null) {
            Bugsnag.notify(MyFlightErrorPresentedException("Failed to parse flightNumberComponents: ${candidate.flightNumber}"))
            _uiState.value = MyFlightsState.Error
            return
        }

        val carrier = flightNumberComponents.carrier
        val number = flightNumberComponents.number
        val departureTime = candidate.departureTime

        // A flight already stored for this carrier, number and departure time is shown as added
        // without a network fetch.
        val foundFlight = myFlightsDataStore.findFlight(carrier, number, departureTime)
        if (foundFlight != null) {
            _uiState.update {
                MyFlightsState.FlightAdded(foundFlight)
            }
            return
        }

        val fetchResult = ActionRunner.run(
            FetchMatchingAction(
                carrier,
                number.toString(),
                departureTime,
                null
            )
        )

        if (fetchResult is FetchResult.Success) {
            val flight: MFFlight = fetchResult.data

            val state = MyFlightsState.PresentingFlight(
                flight = flight,
                loading = false
            )

            // Arrived flights get their own state instead of PresentingFlight, so
            // addFlightIfAllowed, which requires PresentingFlight, cannot add them.
            val flightState = flight.computeFlightState()
            _uiState.update {
                if (flightState == FlightPhase.Arrived) {
                    MyFlightsState.FlightHasArrived(flight)
                } else {
                    state
                }
            }
        } else {
            // Any result other than Success counts as failure; only an Error carries a message,
            // and any other result is reported as "Unknown error".
            val message = (fetchResult as? FetchResult.Error)?.error ?: "Unknown error"

            val carrierInfo = "[carrier: $carrier, flightNumber: $number, departureTime: $departureTime]"
            Bugsnag.notify(
                MyFlightErrorPresentedException("Failed to fetch $carrierInfo: $message")
            )

            _uiState.update {
                MyFlightsState.Error
            }
        }
    }

    /**
     * Checks whether a new flight can be added based on the user's subscription status
     * and the number of flights currently added
     *
     * @return true if a new flight can be added, false otherwise
     */
    private suspend fun canAddFlight(): Boolean {
        // Takes one snapshot each of the auth state and the stored flights; later changes do not
        // affect this check.
        val authState = sessionDataStoreManager.getAuthState().first()
        val flights = myFlightsDataStore.flights.first()

        val maxFlightsForSignedOutUser = 1
        // Example: with no session key and one stored flight, 1 >= 1 gives FreeLimitReached, so a
        // signed-out user keeps at most one flight.
        if (!authState.hasSessionKey && flights.size >= maxFlightsForSignedOutUser) {
            _uiState.update {
                MyFlightsState.FreeLimitReached
            }
            return false
        }

        val maxFlightsForSubscribedUser = 10
        // With a session key, ten stored flights (10 >= 10) give SubscriberLimitReached, while
        // nine still pass.
        if (authState.hasSessionKey && flights.size >= maxFlightsForSubscribedUser) {
            _uiState.update {
                MyFlightsState.SubscriberLimitReached
            }
            return false
        }

        return true
    }

    /**
     * UI state for the view
     */
    sealed class MyFlightsState {
        data object Loading : MyFlightsState()
        /**
         * The loading flag is true only while addFlightIfAllowed is tracking this flight.
         */
        data class PresentingFlight(val flight: MFFlight, val loading: Boolean) :
            MyFlightsState()
        data object FreeLimitReached : MyFlightsState()
        data object SubscriberLimitReached : MyFlightsState()
        data object Error : MyFlightsState()
        data class FlightAdded(val flight: MFFlight) : MyFlightsState()
        data class FlightHasArrived(val flight: MFFlight) : MyFlightsState()
    }
}
