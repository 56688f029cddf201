package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.appNavHost
import testing.screenViewModel
import testing.withFragmentActivity

/**
 * Sign in with e-mail > Forgotten password: the sheet opens from the sign-in screen; a malformed address is
 * refused on the spot (button); a good one, sent from the keyboard, goes to the stand-in server and the sheet closes back to the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class ForgottenPasswordScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun badAddressIsRefusedAndAGoodOneClosesTheSheet() {
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread {
            navController.navigate(R.id.action_mapFragment_to_settingsScreen)
            navController.navigate(R.id.action_settingsScreen_to_signInWithIdProviderScreen)
            navController.navigate(R.id.action_signInWithIdProviderScreen_to_signInWithEmailScreen)
        }
        rule.waitForIdle()
        rule.onNodeWithText("Forgotten password").performClick()
        rule.waitForIdle()
        assertEquals(R.id.forgottenPasswordScreen, navController.currentDestination?.id)

        rule.onNodeWithText("Reset your password").assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("not-an-address")
        rule.onNode(hasClickAction() and hasText("Continue")).performClick()
        rule.onNodeWithText("Invalid e-mail address").assertExists()
        assertEquals(R.id.forgottenPasswordScreen, navController.currentDestination?.id)

        rule.onNode(hasSetTextAction()).performTextReplacement("pilot@example.com")
        rule.onNode(hasSetTextAction()).performImeAction()
        // The reset answer can come back off the main thread (the test's coroutine dispatcher resumes where the
        // network call ends), so the sheet leaves by a pop posted to the main looper: let the looper run while waiting.
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            navController.currentDestination?.id == R.id.signInWithEmailScreen
        }
    }
}
