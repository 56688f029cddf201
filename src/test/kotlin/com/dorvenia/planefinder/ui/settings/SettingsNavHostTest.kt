package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.os.Looper
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.R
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

/** The Settings tab: its General row opens the general settings page. */
@RunWith(RobolectricTestRunner::class)
class SettingsNavHostTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theGeneralRowOpensGeneralSettings() {
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_settingsScreen) }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("General").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("General").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(R.id.settingsGeneralScreen, navController.currentDestination?.id)
    }
}
