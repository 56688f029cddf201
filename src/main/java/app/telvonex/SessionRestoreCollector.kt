/*
 * Writes the payload of a session snapshot held in a ConsumableEvent into the activity's session
 * data store when collect is called.
 */
package app.telvonex

import app.auth.SessionState
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.utils.ConsumableEvent

class SessionRestoreCollector(
    private val sessionState: ConsumableEvent<SessionState.SessionSnapshot>,
    private val activity: MainActivity
) {
    suspend fun collect() {
        // When getAndMarkConsumed returns null, nothing is written.
        sessionState.getAndMarkConsumed()?.let { snapshot ->
            activity.sessionDataStore.setAuthenticationSession(snapshot.payload)
        }
    }
}
