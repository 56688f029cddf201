/*
 * Renders ManageAccountContent alone in a test activity, fed by the session store's auth state,
 * with a session from signing pilot in against a test server. It taps More options > Sign out and
 * checks two things: the page asks to close through onSignedOut, and the stored session is
 * cleared. Afterwards the session is removed, the server stopped, its property cleared and the
 * main looper drained.
 */
package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthServiceHolder
import app.auth.EmailLoginContinuation
import app.auth.SessionDataStoreManager
import app.http.ApiEndpoints
import billing.PurchaseHelper
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.standin.StandInServer
import hk.FetchResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.deviceComposeRule
import testing.settingsWritten
import testing.withTestActivity

/** Settings > Account > Sign out: the server ends the session, the stored session is cleared and the page closes. */
@RunWith(RobolectricTestRunner::class)
class ManageAccountScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started as each test instance is constructed, so the server is up before the sign-in.
     */
    private val server = StandInServer.startForApp()
    private val sessions = SessionDataStoreManager.getInstance(app as Context)

    @After
    fun stop() {
        settingsWritten { sessions.setAuthenticationSession(null) }
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun signOutClearsTheSessionAndClosesThePage() {
        // The cast fails with ClassCastException if sign-in does not succeed, which ends the test
        // there.
        val session = runBlocking {
            (AuthServiceHolder.signInWithEmail(EmailLoginContinuation("pilot@example.com", "correct-horse", false)) as FetchResult.SuccessResult<SessionPayload>).data
        }
        runBlocking { sessions.setAuthenticationSession(session) }
        // onSignedOut copies signingOut into closed. Any call made before the tap below therefore
        // leaves closed false, and only a close after Sign out counts.
        var signingOut = false
        var closed = false
        // collectAsState starts from AuthState() and then follows the session store, so the page's
        // state changes once the stored session is read.
        rule.setContent {
            ManageAccountContent(
                purchaseHelper = PurchaseHelper(), state = sessions.getAuthState().collectAsState(AuthState()).value, upsellType = null,
                onSignedOut = { closed = signingOut }, onOpenInternalTools = {}, onOpenUrl = {}, onUpgrade = {}, onRestore = {},
            )
        }
        // Checks that the stored session is in place, with the user id "1001" from the sign-in
        // answer, before the page is used.
        assertEquals("1001", runBlocking { sessions.getAuthState().first().activeSession?.userID })

        // Waits up to 30 seconds for the More options button to render.
        rule.waitUntil(30_000) { rule.onAllNodesWithContentDescription("More options").fetchSemanticsNodes().isNotEmpty() }
        signingOut = true
        rule.onNodeWithContentDescription("More options").performClick()
        rule.onNodeWithText("Sign out").performClick()

        // The cleared session reaches the page through Compose's snapshot notice, sent on a turn of the main looper;
        // waitUntil only moves the test clock, so each check turns the looper.
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); closed }
        // onSignedOut alone doesn't show that the store was written, so the stored session is
        // checked separately.
        assertNull(runBlocking { sessions.getAuthState().first().activeSession })
    }
}
