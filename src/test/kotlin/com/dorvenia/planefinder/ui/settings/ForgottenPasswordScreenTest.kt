package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.auth.SessionDataStoreManager
import app.http.ApiEndpoints
import app.sheet.SheetHost
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivityViewModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.screenViewModel
import testing.withTestActivity

/** Account > Forgotten password: a malformed address is refused on the spot; a good one is sent to the stand-in server and the sheet closes. */
@RunWith(RobolectricTestRunner::class)
class ForgottenPasswordScreenTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    @Test
    fun badAddressIsRefusedAndAGoodOneClosesTheSheet() {
        val viewModel = screenViewModel(app)
        var dismissed = false
        rule.setContent { SheetHost(window = null, onDismiss = { dismissed = true }) { ForgottenPasswordScreenImpl(viewModel) } }

        rule.onNodeWithText("Reset your password").assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("not-an-address")
        rule.onNode(hasClickAction() and hasText("Cancel")).performClick()
        rule.onNodeWithText("Invalid e-mail address").assertExists()
        assertFalse(dismissed)

        rule.onNode(hasSetTextAction()).performTextReplacement("pilot@example.com")
        rule.onNode(hasClickAction() and hasText("Cancel")).performClick()
        rule.waitUntil(30_000) { dismissed }
    }
}
