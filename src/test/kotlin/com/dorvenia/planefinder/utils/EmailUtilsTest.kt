/*
 * Registers a mail activity with Robolectric's package manager for ACTION_SENDTO on the mailto
 * scheme, renders ContactSupportScaffold and taps the "Report a bug" row. It then reads the next
 * started activity from the shadow activity. The expected result is a chooser wrapping an
 * ACTION_SEND intent aimed at the registered component, with the support address as its only
 * recipient and a subject containing "Bug Report".
 */
package com.dorvenia.planefinder.utils

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.ui.settings.ContactSupportScaffold
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.screenViewModel
import testing.withTestActivity

/** Contact support: a topic row offers an e-mail to the support address through the installed mail app. */
@RunWith(RobolectricTestRunner::class)
class EmailUtilsTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun reportABugOpensAnEmailToSupport() {
        val mailApp = ComponentName("org.example.mail", "org.example.mail.Compose")
        val packageManager = shadowOf(app.packageManager)
        packageManager.addActivityIfNotPresent(mailApp)
        // Without this SENDTO/mailto filter there is no matching mail activity, and the component
        // check below has nothing to match.
        packageManager.addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
        val viewModel = screenViewModel(app)
        rule.setContent { ContactSupportScaffold(viewModel) }

        rule.onNodeWithText("Report a bug").performClick()
        rule.waitForIdle()

        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated on newer APIs; the suppression keeps
        // that form.
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals(mailApp, email.component)
        // assertArrayEquals requires exactly one recipient, the support address.
        assertArrayEquals(arrayOf("support@helpdesk.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("Bug Report"))
    }
}
