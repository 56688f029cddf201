/*
 * Hosts InternalToolsScaffold in a bare activity and drives two of its rows through semantics
 * clicks. One test reads the Show Santa flag from the shared settings store before the screen is
 * shown, toggles the first switch, and waits for the stored value to differ. The other expects the
 * Simulate Crash click to throw and checks the message at the end of the exception's cause chain.
 * The After step writes the flag back to false, so every test starts from the same stored value.
 */
package com.dorvenia.planefinder.ui.settings.internal

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.settingsWritten
import testing.withTestActivity

/** Internal Tools > Developer Tools: a flag switch stores the flag it names; Simulate Crash crashes. */
@RunWith(RobolectricTestRunner::class)
class InternalToolsScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext<Application>())

    /**
     * Blocks on the first value the flow emits; an unset key reads as false.
     */
    private fun showSanta() = runBlocking { settings.preferenceFlow(SettingsDataStoreManager.internalShowSanta, false).first() }

    @After
    fun restore() {
        settingsWritten { settings.putSetting(SettingsDataStoreManager.internalShowSanta, false) }
        // Idling drains whatever the write or the screen left queued on the main looper before the
        // next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showSantaSwitchStoresTheFlag() {
        val before = showSanta()
        rule.setContent { InternalToolsScaffold(onBack = {}, onSettings = {}) }

        // The developer tools' switches in their order: Show Santa, Intermittent Diversions, Unlock Orientation.
        rule.onNodeWithText("Show Santa").assertExists()
        // Below the test window's fold: the switch is toggled through its click action, as a tap would.
        rule.onAllNodes(isToggleable())[0].performSemanticsAction(SemanticsActions.OnClick)

        // Comparing against the value read before setContent, rather than against true, lets the
        // test pass whichever state the store held; the wait polls for up to 30 seconds.
        rule.waitUntil(30_000) { showSanta() != before }
    }

    @Test
    fun simulateCrashThrows() {
        rule.setContent { InternalToolsScaffold(onBack = {}, onSettings = {}) }
        val crash = assertThrows(RuntimeException::class.java) {
            rule.onNodeWithText("Simulate Crash").performSemanticsAction(SemanticsActions.OnClick)
        }
        // The exception that reaches the test may wrap the crash, so generateSequence walks the
        // causes and last() takes the innermost one. For example, in wrapper then cause, the
        // cause's message is checked.
        assertEquals("Simulated Crash", generateSequence<Throwable>(crash) { it.cause }.last().message)
    }
}
