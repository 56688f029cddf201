/*
 * Renders the update history screen alone in a test activity and checks that the first entry of
 * ReleaseNotes.featuresByVersion is on screen, both its version label and its first feature's
 * title.
 */
package com.dorvenia.planefinder.ui.settings

import android.app.Application
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.settings.flow.ReleaseNotes
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.withTestActivity

/** Settings > Update history: the newest release is listed first, with what it brought. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateHistoryScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun newestReleaseShowsWithItsFirstFeature() {
        rule.setContent { UpdateHistoryScreenImpl() }

        // Only the first map entry is checked, and the test reads it as the newest release; an
        // empty map or an empty feature list would make first() throw.
        val (version, features) = ReleaseNotes.featuresByVersion.entries.first()
        rule.onNodeWithText(version).assertExists()
        rule.onNodeWithText(rule.activity.getString(features.first().title)).assertExists()
    }
}
