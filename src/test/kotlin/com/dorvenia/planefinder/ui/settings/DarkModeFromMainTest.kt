/*
 * Launches MainActivity under the night qualifier and opens Settings > Dark mode from the map
 * screen. It picks the Golden map colour and checks three things: the colour reaches the settings
 * store, it shows as selected, and the activity stays on the dark mode page.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.fragment.NavHostFragment
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.deviceComposeRule
import testing.launchChecksSeenRule
import testing.settingsWritten

/** From the app's start, in night mode: Settings > Dark mode > a map colour is stored and shown picked, and the app stays on the page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class DarkModeFromMainTest {
    /**
     * Order 0 runs outside the activity rule, so it is in effect before MainActivity launches.
     */
    @get:Rule(order = 0)
    val seen = launchChecksSeenRule()

    @get:Rule(order = 1)
    val rule = deviceComposeRule(MainActivity::class.java)

    @Test
    fun aPickedMapColourIsStoredAndShownOnThePage() {
        val settings = SettingsDataStoreManager.getInstance(rule.activity)
        rule.onNodeWithText("Settings").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Dark mode").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Dark mode").performScrollTo().performClick()

        rule.onNodeWithText("Golden").performScrollTo().performClick()
        // The write may land after the click returns, so poll the first value of the stored
        // palette until it reads Golden before checking the selection.
        rule.waitUntil(30_000) { runBlocking { settings.SettingFlow(SettingsDataStoreManager.MAP_PALETTE, "").first() } == "Golden" }
        rule.onNodeWithText("Golden").assertIsSelected()
        // Picking a colour must neither finish the activity nor navigate away from the dark mode
        // page.
        assertFalse(rule.activity.isFinishing)
        val host = rule.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        assertEquals(R.id.settingsDarkModeScreen, host.navController.currentDestination?.id)
        // Puts the dark mode settings back, so later tests don't start with Golden stored.
        settingsWritten { resetDarkModeDefaults() }
    }
}
