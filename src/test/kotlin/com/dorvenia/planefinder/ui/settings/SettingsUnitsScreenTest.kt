/*
 * Composes SettingsUnitsScreenImpl and checks the stored speed unit through
 * UnitFormatUtils.formatSpeed. Before any tap, the stored default unit formats 100 as "100 kts".
 * After km/h is picked and stored, the same 100 formats as "185 km/h", and the picker's new label
 * is on screen.
 */
package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.withTestActivity

/** Settings > Units: the speed picker stores the unit that aircraft speeds are then shown in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsUnitsScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext<Context>())

    /**
     * Blocks the test thread for the unit currently in the store.
     */
    private fun storedSpeedUnit() = runBlocking { settings.getSpeedUnitFlow().first() }

    @Test
    fun choosingKilometresPerHourChangesHowAnAircraftSpeedShows() {
        rule.setContent { SettingsUnitsScreenImpl() }
        // Checked before any tap, so it relies on no speed unit being stored yet.
        assertEquals("100 kts", UnitFormatUtils.formatSpeed(100.0, storedSpeedUnit()))

        rule.onNodeWithText("Speed").performClick()
        // The first tap opens the speed picker and the second picks the unit; the write is
        // asynchronous.
        rule.onNodeWithText("km/h").performClick()

        rule.waitUntil(30_000) { storedSpeedUnit() == SpeedUnit.KILOMETERS_PER_HOUR }
        rule.waitForIdle()
        rule.onNodeWithText("km/h").assertExists()
        // 100 knots is 185.2 km/h, and the expected text shows it as 185.
        assertEquals("185 km/h", UnitFormatUtils.formatSpeed(100.0, storedSpeedUnit()))
    }
}
