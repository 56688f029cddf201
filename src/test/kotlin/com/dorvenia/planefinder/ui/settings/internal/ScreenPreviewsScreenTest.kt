/*
 * Marks the Flights near me interest tip as dismissed, then steps from the map through settings
 * and account to Internal Tools and Screen Previews. It clicks that tip's row and waits until the
 * settings store shows the tip as not dismissed and the onboarding interest as FlightsNearMe. Both
 * readers block on the first emitted value, so the wait re-reads the store on every poll.
 */
package com.dorvenia.planefinder.ui.settings.internal

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

/** Settings > Account > Internal Tools > Screen Previews: an interest tip row marks that tip as not dismissed and stores its interest. */
@RunWith(RobolectricTestRunner::class)
class ScreenPreviewsScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val settings = SettingsDataStoreManager.getInstance(app)
    /**
     * If this name differed from the key that setDismissedFeatureTip writes, dismissed() would
     * return its default false, and half of the final wait would pass without the row doing
     * anything.
     */
    private val tipDismissed = booleanPreferencesKey("dismissed_feature_tip_interest_flights_near_me")

    private fun dismissed() = runBlocking { settings.preferenceFlow(tipDismissed, false).first() }
    /**
     * An unset interest reads as an empty string, which never equals FlightsNearMe.
     */
    private fun interest() = runBlocking { settings.preferenceFlow(SettingsDataStoreManager.onboardingInterest, "").first() }

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun interestTipRowShowsTheTipAgain() {
        // Dismissing the tip first makes the later !dismissed() check depend on the row's click
        // rather than on an empty store.
        runBlocking { settings.setDismissedFeatureTip("interest_flights_near_me", true) }
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread {
            navController.navigate(R.id.action_mapFragment_to_settingsScreen)
            navController.navigate(R.id.action_settingsScreen_to_manageAccountScreen)
            navController.navigate(R.id.action_manageAccountScreen_to_internalToolsScreen)
        }
        rule.waitForIdle()

        rule.onNodeWithText("Screen Previews").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        assertEquals(R.id.screenPreviewsScreen, navController.currentDestination?.id)

        rule.onNodeWithText("Interest Tip: Flights near me").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { !dismissed() && interest() == "FlightsNearMe" }
    }
}
