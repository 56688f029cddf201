package testing

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthServiceHolder
import app.auth.EmailLoginContinuation
import app.auth.SessionDataStoreManager
import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.standin.StandInServer
import hk.FetchResult
import kotlinx.coroutines.runBlocking
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/**
 * Before MainActivity starts: the launch checks seen, the stand-in server up (what the test's own [grant] call gives it)
 * and [email]'s session stored; afterwards signed out and the server stopped.
 */
fun signedInRule(email: String, password: String, grant: (StandInServer) -> Unit = {}) = TestRule { base, _ ->
    object : Statement() {
        override fun evaluate() {
            val sessions = SessionDataStoreManager.getInstance(ApplicationProvider.getApplicationContext())
            launchChecksSeen()
            val server = StandInServer.startForApp()
            grant(server)
            try {
                val signedIn = runBlocking { AuthServiceHolder.signInWithEmail(EmailLoginContinuation(email, password, false)) }
                // The cast throws unless the sign-in succeeded, which fails the test before base
                // runs.
                runBlocking { sessions.setAuthenticationSession((signedIn as FetchResult.SuccessResult<SessionPayload>).data) }
                base.evaluate()
            } finally {
                // Goes through settingsWritten so the main looper keeps turning while the session
                // is cleared.
                settingsWritten { sessions.setAuthenticationSession(null) }
                server.stop()
                // Removes the system property named by SERVER_PROPERTY, so later tests in this JVM
                // do not read it.
                System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
                // Runs the main-looper tasks still queued by the teardown.
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }
}
