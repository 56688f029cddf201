package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthServiceHolder
import app.auth.EmailLoginContinuation
import app.auth.SessionDataStoreManager
import app.auth.SessionState
import app.http.ApiEndpoints
import app.sheet.LocalSheetState
import app.sheet.SheetState
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.standin.StandInServer
import hk.FetchResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.settingsWritten
import testing.withTestActivity

/** Contact support > Request account deletion > Continue, then OK: the server deletes the account and the user is signed out. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountItemTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()
    private val sessions = SessionDataStoreManager.getInstance(app as Context)

    @After
    fun stop() {
        SessionState.updateAuthState(null)
        settingsWritten { sessions.setAuthenticationSession(null) }
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun signIn() = runBlocking {
        AuthServiceHolder.signInWithEmail(EmailLoginContinuation("spotter@example.com", "battery-staple", false))
    }

    @Test
    fun confirmedDeletionDeletesTheAccountAndSignsOut() {
        val session = (signIn() as FetchResult.SuccessResult<SessionPayload>).data
        val state = AuthState(activeSession = session)
        runBlocking { sessions.setAuthenticationSession(session) }
        SessionState.updateAuthState(state)
        var sheetClosed = false
        rule.setContent {
            CompositionLocalProvider(LocalSheetState provides SheetState({ sheetClosed = true })) {
                DeleteAccountItem(sessions, state)
            }
        }

        rule.onNodeWithText("Request account deletion").performClick()
        rule.onNodeWithText("Continue").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("OK").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("OK").performClick()

        rule.waitUntil(30_000) { sheetClosed }
        assertNull(runBlocking { sessions.getAuthState().first().activeSession })
        assertTrue(signIn() is FetchResult.ErrorResult)
    }
}
