/*
 * Signs in with Apple and with Google through SignInWithIdProviderScreenImpl against the server
 * started by StandInServer.startForApp, then checks the stored session. Apple answers come from
 * SignInWithAppleService.nextResult, which the tests set before the tap. Google answers come from
 * TestGoogleProvider, which the Google test registers as a service carrying androidx.credentials'
 * provider metadata. That test also switches off Robolectric's framework credential service, so
 * the library falls back to that provider. Every answer carries an id token built by idToken
 * around an e-mail, and the server decides from it whether an account exists. The teardown undoes
 * the Apple result, the service switch, the session, the server and its system property.
 */
package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor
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
import org.robolectric.shadows.ShadowServiceManager
import signinwithapple.SignInWithAppleResult
import signinwithapple.SignInWithAppleService
import testing.screenViewModel
import testing.settingsWritten

/** The device's credential provider in the Google test (registered by the test as a service with androidx.credentials' provider metadata, as pre-U providers are in a manifest): it answers with [idToken]. */
class TestGoogleProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    /**
     * androidx.credentials creates the provider itself from the class name in the metadata, so the
     * token is passed through this static field instead of the constructor.
     */
    companion object { var idToken = "" }
    override fun isAvailableOnDevice() = true
    /**
     * The answer is a CustomCredential of the Google id token type, with the token stored under
     * the bundle key the library reads; the callback runs on the executor it was given.
     */
    override fun onGetCredential(context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor, callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>) {
        val data = Bundle().apply { putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", idToken) }
        executor.execute { callback.onResult(GetCredentialResponse(CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data))) }
    }
    /**
     * Creating and clearing credentials are never answered: their callbacks are not invoked.
     */
    override fun onCreateCredential(context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor, callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>) = Unit
    override fun onClearCredential(request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor, callback: CredentialManagerCallback<Void?, ClearCredentialException>) = Unit
}

/** Settings > Sign in > Sign in with Apple or Google: an answer for a known account stores its session; one for no account stores none. */
@RunWith(RobolectricTestRunner::class)
class SignInWithIdProviderScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    /**
     * FragmentActivity is added to the package manager before rule runs, so that rule can launch
     * it.
     */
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
    /**
     * A new server per test instance, stopped in stop.
     */
    private val server = StandInServer.startForApp()
    private val sessions = SessionDataStoreManager.getInstance(app as Context)

    @After
    fun stop() {
        SignInWithAppleService.nextResult = null
        // Switches the framework credential service back on after the Google test turned it off.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, true)
        settingsWritten { sessions.setAuthenticationSession(null) }
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An id token as Apple signs it, naming the account by its e-mail. */
    private fun idToken(email: String): String {
        // Each JSON part is encoded as base64url on one line without padding, the form the JWT
        // standard uses.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"RS256"}""") + "." + part("""{"email":"$email"}""") + ".signature"
    }

    private fun storedUser() = runBlocking { sessions.getAuthState().first().activeSession?.userID }

    /**
     * The Apple result is set before the screen is composed and tapped; the returned lambda reads
     * the captured flag whenever the caller asks.
     */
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
        // The server's answer for this account carries user "1002", and that is the session
        // stored.
        assertEquals("1002", storedUser())
    }

    @Test
    fun appleAnswerForNoAccountStoresNoSession() {
        // The test compares against whatever was stored before, so it checks that nothing changed
        // rather than expecting a particular value.
        val before = storedUser()
        val signedIn = signInWithApple("nobody@example.com")
        // The buttons are disabled while the server is asked, and enabled again when it refuses.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Sign in with Apple") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        assertFalse(signedIn())
        assertEquals(before, storedUser())
    }

    @Test
    fun googleAnswerForAKnownAccountStoresItsSessionAndLeaves() {
        TestGoogleProvider.idToken = idToken("spotter@example.com")
        // The service's metadata names TestGoogleProvider, which is how androidx.credentials finds
        // the provider to create.
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName; name = "TestGoogleProviderService"
            metaData = Bundle().apply { putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", TestGoogleProvider::class.java.name) }
        })
        // Robolectric's framework Credential Manager never answers: without it, androidx.credentials asks the manifest's provider.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        var left = false
        // The test waits on onCancel, which sets left, and onSuccess does nothing; the stored user
        // then shows that the sign-in went through.
        rule.setContent { SignInWithIdProviderScreenImpl(viewModel = screenViewModel(app), onCancel = { left = true }, onSuccess = {}) }
        rule.onNodeWithText("Sign in with Google").performClick()
        rule.waitUntil(30_000) { left }
        assertEquals("1002", storedUser())
    }
}
