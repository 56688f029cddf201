package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.screenViewModel
import testing.withTestActivity

/** Settings > Dark mode (in night mode): picking a map palette (below the appearance picker) stores it and leaves the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class SettingsDarkModeScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val settings = SettingsDataStoreManager.getInstance(app as Context)

    private fun palette() = runBlocking { settings.SettingFlow(SettingsDataStoreManager.MAP_PALETTE, "").first() }

    @Test
    fun pickingAPaletteStoresItAndLeaves() {
        val viewModel = screenViewModel(app)
        var left = false
        rule.setContent { DarkModeContent(onBack = { left = true }, viewModel = viewModel) }

        rule.onNodeWithText("Golden").performScrollTo().performClick()
        assertTrue(left)
        rule.waitUntil(30_000) { palette() == "Golden" }
    }
}
