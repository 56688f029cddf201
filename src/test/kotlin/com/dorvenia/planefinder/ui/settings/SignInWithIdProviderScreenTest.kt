package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.auth.SessionDataStoreManager
import app.http.ApiEndpoints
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
import org.robolectric.Shadows.shadowOf
import signinwithapple.SignInWithAppleResult
import signinwithapple.SignInWithAppleService
import testing.screenViewModel

/** Settings > Sign in > Sign in with Apple: Apple's answer for a known account stores its session; one for no account stores none. */
@RunWith(RobolectricTestRunner::class)
class SignInWithIdProviderScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        object : org.junit.runners.model.Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()
    private val sessions = SessionDataStoreManager.getInstance(app as Context)

    @After
    fun stop() {
        SignInWithAppleService.nextResult = null
        runBlocking { sessions.setAuthenticationSession(null) }
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An id token as Apple signs it, naming the account by its e-mail. */
    private fun idToken(email: String): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"RS256"}""") + "." + part("""{"email":"$email"}""") + ".signature"
    }

    private fun storedUser() = runBlocking { sessions.getAuthState().first().activeSession?.userID }

    private fun signInWithApple(email: String): () -> Boolean {
        SignInWithAppleService.nextResult = SignInWithAppleResult.Success("code", idToken(email))
        val viewModel = screenViewModel(app)
        var signedIn = false
        rule.setContent { SignInWithIdProviderScreenImpl(viewModel = viewModel, onCancel = {}, onSuccess = { signedIn = true }) }
        rule.onNodeWithText("Sign in with Apple").performClick()
        return { signedIn }
    }

    @Test
    fun appleAnswerForAKnownAccountStoresItsSession() {
        val signedIn = signInWithApple("spotter@example.com")
        rule.waitUntil(30_000) { signedIn() }
        assertEquals("1002", storedUser())
    }

    @Test
    fun appleAnswerForNoAccountStoresNoSession() {
        val before = storedUser()
        val signedIn = signInWithApple("nobody@example.com")
        // The buttons are disabled while the server is asked, and enabled again when it refuses.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Sign in with Apple") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        assertFalse(signedIn())
        assertEquals(before, storedUser())
    }
}
