package app.auth

import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.data.auth.AuthState

/**
 * The latest session known to the app, kept in memory for code outside the UI (the HTTP
 * interceptors, crash reports, alert sync). The session store stays the source of truth; the main
 * activity forwards each state it reads from there.
 */
object SessionState {
    @Volatile
    var authState: AuthState? = null
        private set

    /** Epoch milliseconds of the last time the server confirmed the session. */
    @Volatile
    var lastValidatedTimestamp: Long = 0L
        private set

    @JvmStatic
    fun updateAuthState(state: AuthState?) {
        authState = state
    }

    @JvmStatic
    fun updateSessionTimestamp(timestamp: Long) {
        lastValidatedTimestamp = timestamp
    }

    /** A session received outside the session store (e.g. restored at start), still to be stored. */
    data class SessionSnapshot(val payload: SessionPayload)
}
