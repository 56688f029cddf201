package app.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.api.models.SessionPayload
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The signed-in session survives in the app's encrypted session store: read back whole, never in clear on disk. */
@RunWith(RobolectricTestRunner::class)
class SessionDataStoreManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun signedInSessionIsStoredEncryptedAndReadBack() = runBlocking {
        // A store of this test's own application: the process-wide getInstance() may hold an earlier test's one.
        val store = SessionDataStoreManager(app)
        val session = SessionPayload(
            v = 1, sessionToken = "token-7f3a", userID = "user-42", siwaID = null, googleID = null,
            email = "pilot@example.com", firstName = "Ann", familyName = "Lee", subscription = null,
            permissions = emptyList(), sessionType = "android-email",
        )

        store.setAuthenticationSession(session)

        assertEquals(session, store.getAuthState().first().activeSession)
        assertTrue(store.getLastValidatedTimestamp().first() > 0)
        val file = File(app.filesDir, "datastore/sessionStore.preferences_pb")
        val onDisk = file.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(onDisk.isNotEmpty())
        assertFalse(onDisk.contains("pilot@example.com") || onDisk.contains("token-7f3a"))
    }
}
