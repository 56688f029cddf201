/*
 * Composes SettingsMapScreenImpl alone and checks the settings store before and after the overflow
 * menu's reset. The test first changes the map style and the marker colour and polls until both
 * are stored. It then confirms "Reset map defaults" and polls until both are back at their
 * defaults. Last it checks that the map brightness holds 0.875 after the reset.
 */
package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.settings.LabelColor
import com.dorvenia.planefinder.data.settings.MapSetting
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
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

/** Settings > Map and aircraft: a picked style and marker colour are stored; "Reset map defaults" puts them back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsMapScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext<Context>())

    /**
     * Pairs the stored map style with the marker colour, so one comparison checks both values.
     */
    private fun stored() = runBlocking { settings.getMapStyleFlow().first() to settings.getMarkerStyleFlow().first() }

    @Test
    fun resetMapDefaultsPutsTheChangedStyleAndMarkerColourBack() {
        rule.setContent { SettingsMapScreenImpl() }

        rule.onNodeWithText("Satellite").performScrollTo().performClick()
        rule.onNodeWithText("Yellow").performScrollTo().performClick()
        // The two taps write separately, so the wait ends only once both values have landed.
        rule.waitUntil(30_000) { stored() == (MapSetting.SATELLITE to LabelColor.YELLOW) }

        // The reset is reached through the overflow menu and then its confirm dialog; nothing is
        // written until "Continue" is tapped.
        rule.onNodeWithContentDescription("More options").performClick()
        rule.onNodeWithText("Reset map defaults").performClick()
        rule.onNodeWithText("Continue").performClick()

        rule.waitUntil(30_000) { stored() == (MapSetting.default() to LabelColor.WHITE) }
        // The fallback is 0f, so an unset brightness fails this check; the reset has to write
        // 0.875.
        assertEquals(0.875f, runBlocking { settings.preferenceFlow(SettingsDataStoreManager.MAP_BRIGHTNESS, 0f).first() })
    }
}
