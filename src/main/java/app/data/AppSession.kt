package app.data

import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.data.auth.AuthState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** The signed-in user of the app, read from the session store the app keeps. */
object AppSession {
    val user: User by lazy { User(SessionDataStoreManager.getInstance(PlaneFinderApplication.instance)) }

    class User(store: SessionDataStoreManager) {
        /** The user's session and the paid features it grants; no session until the store is read. */
        val status: StateFlow<AuthState> = store.getAuthState()
            .stateIn(CoroutineScope(SupervisorJob() + Dispatchers.IO), SharingStarted.Eagerly, AuthState())
    }
}
