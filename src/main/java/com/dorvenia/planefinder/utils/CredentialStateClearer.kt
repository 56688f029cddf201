/*
 * Signs the user out locally: if the stored session came from a Google sign-in, it first asks the
 * Credential Manager to clear its saved credential state, then resets settings and wipes the
 * stored session. Because the clear call suspends and throws on failure, the two resets run only
 * after it succeeds.
 */
package com.dorvenia.planefinder.utils

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

object CredentialStateClearer {

    suspend fun clearCredentialState(sessionStore: SessionDataStoreManager,
                                             settingsStore: SettingsDataStoreManager,
                                             state: AuthState) {
        // With no active session the credential step is skipped, but settings and session are
        // still reset.
        state.activeSession?.let { session ->
            if (session.googleID != null) {
                val clock = PlaneFinderApplication.kronosClock
                val ctx = PlaneFinderApplication.appContext
                val credentialManager = CredentialManager.create(ctx)
                val clearRequest = ClearCredentialStateRequest()
                credentialManager.clearCredentialState(clearRequest)
            }
        }
        settingsStore.resetDefaults(false)
        sessionStore.setAuthenticationSession(null)
    }

}
