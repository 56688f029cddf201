/*
 * Signs in twice against StandInServer with the same email, once with the accepted password and
 * once with another. The first must yield a session for user 1001 and the second an error result.
 * The server is started inside the test and stopped in finally, with its endpoint property
 * cleared, so a failed assertion leaves nothing running.
 */
package app.auth

import app.http.ApiEndpoints
import com.dorvenia.planefinder.standin.StandInServer
import hk.FetchResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing in with email and password, as the account screen does it. */
@RunWith(RobolectricTestRunner::class)
class AuthServiceHolderTest {
    @Test
    fun signInWithTheRightPasswordGivesASessionAndWithAWrongOneAnError() = runBlocking {
        val server = StandInServer.startForApp()
        try {
            val good = AuthServiceHolder.signInWithEmail(EmailLoginContinuation("pilot@example.com", "correct-horse", false))
            val wrong = AuthServiceHolder.signInWithEmail(EmailLoginContinuation("pilot@example.com", "wrong", false))

            val session = (good as FetchResult.SuccessResult).data
            assertEquals("1001", session.userID)
            assertTrue(session.sessionToken.isNotEmpty())
            assertTrue(wrong is FetchResult.ErrorResult)
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
    }
}
