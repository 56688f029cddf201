/*
 * Seeds a session and two settings through the singleton DataStore managers. It then calls
 * CredentialStateClearer.clearCredentialState with an AuthState holding the same session and reads
 * each store's flow once with first(). The expectations show that clearing is selective: the
 * session becomes null, and the focus mask keeps MILITARY out of MILITARY or RESTRICTED. The logo
 * colour scheme goes from VIBRANT back to SYSTEM. runBlocking runs the suspend calls in order, so
 * the reads see the state after clearing.
 */
package com.dorvenia.planefinder.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.ColorScheme
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import flightpath.FocusFilter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing out (account menu, account deletion): the session goes and the settings only a subscriber keeps go back. */
@RunWith(RobolectricTestRunner::class)
class CredentialStateClearerTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val sessions = SessionDataStoreManager.getInstance(app)
    private val settings = SettingsDataStoreManager.getInstance(app)

    @Test
    fun signingOutDropsTheSessionAndThePaidSettings() = runBlocking {
        val session = SessionPayload(
            v = 1, sessionToken = "token-1", userID = "user-1", siwaID = null, googleID = null, email = "pilot@example.com",
            firstName = null, familyName = null, subscription = null, permissions = listOf(1, 2), sessionType = "android-email",
        )
        sessions.setAuthenticationSession(session)
        // Two flags are ORed into one mask, so the check below can show RESTRICTED removed while
        // MILITARY stays.
        settings.setFocusFilters(FocusFilter.MILITARY.value or FocusFilter.RESTRICTED.value)
        settings.putSetting(SettingsDataStoreManager.labelLogoColorScheme, ColorScheme.VIBRANT.name)

        CredentialStateClearer.clearCredentialState(sessions, settings, AuthState(activeSession = session))

        assertNull(sessions.getAuthState().first().activeSession)
        assertEquals(FocusFilter.MILITARY.value, settings.getFocusFiltersFlow().first())
        assertEquals(ColorScheme.SYSTEM, settings.getLabelLogoColorSchemeFlow().first())
    }
}
