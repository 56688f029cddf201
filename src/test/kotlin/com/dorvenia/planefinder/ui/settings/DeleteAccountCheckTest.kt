package com.dorvenia.planefinder.ui.settings

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.auth.AuthServiceHolder
import app.auth.EmailLoginContinuation
import app.auth.SessionState
import app.http.ApiEndpoints
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.standin.StandInServer
import hk.FetchResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Contact support > Request account deletion: the dialog's check against the server. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountCheckTest {
    private val server = StandInServer.startForApp()

    @After
    fun stop() {
        SessionState.updateAuthState(null)
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        // The state writes above posted Compose's snapshot dispatch to the main looper: run it before
        // Robolectric resets the looper, or later Compose tests in this sandbox never get idle.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun signIn() = runBlocking {
        AuthServiceHolder.signInWithEmail(EmailLoginContinuation("spotter@example.com", "battery-staple", false))
    }

    @Test
    fun signedInRequestDeletesTheAccountAndASignedOutOneIsRefused() = runBlocking {
        val deleted = mutableStateOf<Boolean?>(null)
        val inProgress = mutableStateOf(true)

        DeleteAccountCheck(deleted, inProgress)()
        assertEquals(false, deleted.value)
        assertFalse(inProgress.value)

        val session = (signIn() as FetchResult.SuccessResult).data
        SessionState.updateAuthState(AuthState(activeSession = session))
        inProgress.value = true
        DeleteAccountCheck(deleted, inProgress)()

        assertEquals(true, deleted.value)
        assertFalse(inProgress.value)
        assertTrue(signIn() is FetchResult.ErrorResult)
    }
}
