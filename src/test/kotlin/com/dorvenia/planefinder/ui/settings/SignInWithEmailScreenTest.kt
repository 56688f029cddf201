/*
 * Composes SignInFormContent against the server started by StandInServer.startForApp and drives
 * both of its submit paths. The test passes in all the form's state holders, so it starts from
 * empty fields with no error and no processing flag. It first submits a wrong password with the
 * sign-in button and waits for the server's error to appear. It then retypes the password, submits
 * with the keyboard's done action and waits for onSuccess. Last it reads the stored session's
 * user.
 */
package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.auth.SessionDataStoreManager
import app.http.ApiEndpoints
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.withTestActivity

/** Account > Sign in with e-mail (the form SignInWithEmailScreen shows) against the stand-in server: a wrong password (sign-in button) shows the server's error, the right one (keyboard's done) stores the session. */
@RunWith(RobolectricTestRunner::class)
class SignInWithEmailScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A new server is started for each test instance and stopped in stopServer.
     */
    private val server = StandInServer.startForApp()

    @After
    fun stopServer() {
        server.stop()
        // System properties are process-wide, so this one is cleared once the server stops.
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndTheRightOneSignsIn() {
        val sessions = SessionDataStoreManager.getInstance(app as Context)
        var signedIn = false
        rule.setContent {
            // The state holders are created with remember inside setContent, so they last for the
            // whole composition, and keyboardController is null because nothing here hides a
            // keyboard.
            SignInFormContent(
                scope = rememberCoroutineScope(), email = remember { mutableStateOf("") }, error = remember { mutableStateOf(null) },
                password = remember { mutableStateOf("") }, processing = remember { mutableStateOf(false) }, keyboardController = null,
                sessionStore = sessions, onSuccess = { signedIn = true }, onCancel = {}, authState = remember { mutableStateOf(AuthState()) },
            )
        }

        rule.onNode(hasSetTextAction() and hasText("E-mail address")).performTextInput("pilot@example.com")
        rule.onNode(hasSetTextAction() and hasText("Password")).performTextInput("wrong")
        // This attempt is submitted with the button; the second attempt uses the IME action, so
        // both paths are exercised.
        rule.onNode(hasClickAction() and hasText("Sign in")).performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Incorrect email or password").fetchSemanticsNodes().isNotEmpty() }
        // A refused password shows the error and never calls onSuccess.
        assertFalse(signedIn)

        // The field is cleared first because performTextInput adds to the text already there.
        rule.onNode(hasSetTextAction() and hasText("Password")).performTextClearance()
        rule.onNode(hasSetTextAction() and hasText("Password")).performTextInput("correct-horse")
        rule.onNode(hasSetTextAction() and hasText("Password")).performImeAction()
        rule.waitUntil(30_000) { signedIn }
        // Reads the session written to the store, whose userID is the one the server gives this
        // account.
        assertEquals("1001", runBlocking { sessions.getAuthState().first().activeSession?.userID })
    }
}
