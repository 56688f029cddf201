/*
 * Updates AircraftManager's playback and AR-related state from back stack changes while the
 * activity is started. NavigationEmitter compares each entry with values held in AircraftManager
 * and acts only when they differ, so repeated emissions of the same destination cause no further
 * calls.
 */
package app.telvonex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.aircraft.AircraftManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class NavigationStateCollector(
    private val activity: MainActivity,
    private val navController: NavController
) {

    object NavigationEmitter : FlowCollector<NavBackStackEntry> {
        override suspend fun emit(value: NavBackStackEntry) {
            if (value.destination.id == R.id.mapFragment) {
                // A missing or non-numeric argument becomes null, for example "abc" gives null.
                // That null is then compared with pendingPoll like any other value.
                val newTimestampArg = value.arguments?.getString("playbackModeTimestamp")?.toLongOrNull()
                if (newTimestampArg != AircraftManager.pendingPoll)
                    AircraftManager.updateGlobalPlaybackManager(newTimestampArg)
            }
            (value.destination.id == R.id.ARFragment).let { ar ->
                if (ar != AircraftManager.deltaPending) {
                    // Entering AR saves the current map state so that leaving AR can restore it.
                    if (ar) AircraftManager.initialMapState = AircraftManager.mapState
                    else {
                        // On leaving AR, the saved state is restored before the poll is requested.
                        AircraftManager.onMapStateChanged(AircraftManager.initialMapState)
                        AircraftManager.requestPoll("deactivated AR")
                    }
                    // This is set after acting, so consecutive entries on the same side of the AR
                    // boundary do nothing.
                    AircraftManager.deltaPending = ar
                }
            }
        }
    }

    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            navController.currentBackStackEntryFlow.collect(NavigationEmitter)
        }
    }
}
