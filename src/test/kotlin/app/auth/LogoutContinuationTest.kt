/*
 * Signs in against StandInServer and stores the session both in the session store and in
 * SessionState. It then signs out on the server and clears the device state. Finally it checks
 * that the store holds no session and that a ping is answered as anonymous.
 */
package app.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.utils.CredentialStateClearer
import hk.FetchResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing out from the account menu: the server forgets the token and the stored session goes. */
@RunWith(RobolectricTestRunner::class)
class LogoutContinuationTest {
    @Test
    fun signingOutEndsTheSessionOnTheServerAndOnTheDevice() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val sessions = SessionDataStoreManager.getInstance(app)
        val server = StandInServer.startForApp()
        try {
            val session = (AuthServiceHolder.signInWithEmail(
                EmailLoginContinuation("pilot@example.com", "correct-horse", false)) as FetchResult.SuccessResult).data
            val state = AuthState(activeSession = session)
            sessions.setAuthenticationSession(session)
            // SessionState is process-wide, and the finally block resets it to null so that later
            // tests do not start signed in.
            SessionState.updateAuthState(state)

            // The logout goes out while SessionState still holds the signed-in state; the device
            // state is cleared only after it.
            assertTrue(AuthServiceHolder.call(LogoutContinuation()) is FetchResult.SuccessResult)
            CredentialStateClearer.clearCredentialState(sessions, SettingsDataStoreManager.getInstance(app), state)

            assertNull(sessions.getAuthState().first().activeSession)
            // The old token no longer names a session: a ping with it gets a new anonymous one.
            val ping = (AuthServiceHolder.call(PingContinuation()) as FetchResult.SuccessResult).data
            // "-1" is the user ID of the anonymous session the ping receives.
            assertEquals("-1", ping.userID)
        } finally {
            SessionState.updateAuthState(null)
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
    }
}
