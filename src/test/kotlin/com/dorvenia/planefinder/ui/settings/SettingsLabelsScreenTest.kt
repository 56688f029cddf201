/*
 * Renders labelsContent directly on a ComponentActivity, with no navigation graph, and checks what
 * the settings store holds after each tap. Each test writes a label type first, then builds the
 * screen's view model and sets the content, so the screen opens in that mode. The onClick callback
 * stands in for the upsell and only counts calls, which lets the test see a locked row being
 * refused. restoreLabels puts the label settings back after every test, so a picked line or logo
 * size does not leak into the next one.
 */
package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.screenViewModel
import testing.settingsWritten
import testing.withTestActivity

/** Settings > Aircraft labels: a picked label line or logo size is stored; for an unpaid session the locked lines open the upsell instead. */
@RunWith(RobolectricTestRunner::class)
class SettingsLabelsScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val settings = SettingsDataStoreManager.getInstance(app)

    /**
     * Any line other than 1 reads labelLine2; an unset key reads "".
     */
    private fun stored(line: Int) = runBlocking {
        settings.preferenceFlow(if (line == 1) SettingsDataStoreManager.labelLine1 else SettingsDataStoreManager.labelLine2, "").first()
    }

    @After
    fun restoreLabels() {
        settingsWritten { settings.applyLabelDefaults() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun lineOneIsStoredAndLockedLineTwoOpensTheUpsellForAnUnpaidSession() {
        runBlocking { settings.putSetting(SettingsDataStoreManager.labelType, "TEXT") }
        val viewModel = screenViewModel(app)
        // Counts onClick calls, which is how a locked row asks for the upsell in this screen.
        var upsells = 0
        rule.setContent { labelsContent(viewModel = viewModel, onClick = { upsells++ }, onThemeChange = {}) }

        rule.onNodeWithText("Line 2").performScrollTo().performClick()
        // The locked line calls onClick once and opens no picker, so no "Registration" option is
        // on screen.
        assertEquals(1, upsells)
        assertTrue(rule.onAllNodesWithText("Registration").fetchSemanticsNodes().isEmpty())

        rule.onNodeWithText("Line 1").performScrollTo().performClick()
        rule.onNodeWithText("Registration").performClick()
        // Picking Registration on the unlocked line writes "REG" asynchronously, so the test polls
        // for it.
        rule.waitUntil(30_000) { stored(1) == "REG" }
        assertEquals("NONE", stored(2).ifEmpty { "NONE" })
    }

    @Test
    fun aPickedLogoSizeIsStored() {
        // The LOGO type makes the screen show its "Logo size" row instead of the text lines.
        runBlocking { settings.putSetting(SettingsDataStoreManager.labelType, "LOGO") }
        val viewModel = screenViewModel(app)
        rule.setContent { labelsContent(viewModel = viewModel, onClick = {}, onThemeChange = {}) }

        rule.onNodeWithText("Logo size").performScrollTo().performClick()
        rule.onNodeWithText("Logo size mini").performClick()
        rule.waitUntil(30_000) { runBlocking { settings.preferenceFlow(SettingsDataStoreManager.labelLogoSize, "").first() } == "MINI" }
    }
}
