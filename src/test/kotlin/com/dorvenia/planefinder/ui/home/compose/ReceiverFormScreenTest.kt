package com.dorvenia.planefinder.ui.home.compose

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.appNavHost
import testing.deviceComposeRule
import testing.screenViewModel
import testing.withFragmentActivity

/**
 * The free receiver form is the receivers site's page in a WebView: its fields are the page's own, and the app checks
 * none of them (it rejects no empty field); its Continue button goes back to the map whatever was filled in.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiverFormScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun continueWithNothingFilledInGoesBackToTheMap() {
        val navController = appNavHost(rule.activity, screenViewModel(ApplicationProvider.getApplicationContext<Application>()))
        rule.runOnUiThread { navController.navigate(R.id.receiverFormScreen) }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Continue").fetchSemanticsNodes().isNotEmpty() }
        // The form is the site's page (with the user's position in its address when location sharing is on).
        val page = webView(rule.activity.window.decorView)!!
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith("https://receivers.example/coverage/free-receiver/android"))

        rule.onNodeWithText("Continue").performClick()
        rule.waitForIdle()
        assertEquals(R.id.mapFragment, navController.currentDestination?.id)
    }
}
