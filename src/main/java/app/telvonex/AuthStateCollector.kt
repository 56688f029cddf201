/*
 * Mirrors the view model's auth state into session state, analytics and the billing SDK while the
 * activity is started. collect feeds the flow into the shared AuthStateEmitter. repeatOnLifecycle
 * cancels collection on stop and starts it again on start, so the emitter may run again for a
 * state it already handled.
 */
package app.telvonex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.auth.SessionState
import app.billing.AdaptyIdentifyCallback
import com.adapty.Adapty
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class AuthStateCollector(private val activity: MainActivity) {

    object AuthStateEmitter : FlowCollector<AuthState> {
        override suspend fun emit(value: AuthState) {
            SessionState.updateAuthState(value)
            // The analytics property is skipped until Preferences is initialized. A session key
            // gives "1" and no key gives "0".
            if (PlaneFinderApplication.Preferences.isInitialized()) {
                PlaneFinderApplication.Preferences.getFirebaseAnalytics()
                    .setUserProperty("is_subscriber", if (value.hasSessionKey) "1" else "0")
            }
            // Only non-anonymous states with a non-null user ID reach identify.
            if (!value.isAnonymous) {
                value.activeSession?.userID?.let { activeSession ->
                    Adapty.identify(activeSession, AdaptyIdentifyCallback())
                }
            }
        }
    }

    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.authState.collect(AuthStateEmitter)
        }
    }
}
