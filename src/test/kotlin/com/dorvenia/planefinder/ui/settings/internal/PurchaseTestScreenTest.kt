/*
 * Opens the settings screen in an app nav host, then fires the dispatch action built with index 0
 * to reach the purchase test page. It checks that the page shows its title, no subscription and no
 * offer, and then expects isPremium() to be false on a PurchaseViewModel taken from the nav
 * graph's back stack entry.
 */
package com.dorvenia.planefinder.ui.settings.internal

import android.app.Application
import android.os.Looper
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.settings.ActionDispatchLambda
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.appNavHost
import testing.screenViewModel
import testing.withFragmentActivity

/** Settings > Purchase Testing: the store sells nothing under test, so the page offers no purchase and nobody is subscribed. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTestScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun purchaseTestingShowsNoSubscriptionWhileTheStoreAnswersUnpaid() {
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_settingsScreen) }
        // Waiting for idle lets the navigation and the first composition settle before the
        // dispatched action runs from the settings destination.
        rule.waitForIdle()

        // The settings screen's own navigation action to the purchase test page.
        rule.runOnUiThread { ActionDispatchLambda(0, navController).invoke() }
        rule.waitForIdle()
        assertEquals(R.id.purchaseTestScreen, navController.currentDestination?.id)

        rule.onNodeWithText("Purchase Testing").assertExists()
        rule.onNodeWithText("No subscription").assertExists()
        rule.onNodeWithText("No offer available").assertExists()
        // ViewModelProvider returns the instance already stored for this owner, if there is one.
        // It is the page's own model only if the page also scoped it to the graph entry; otherwise
        // a new one is created here.
        val model = ViewModelProvider(navController.getBackStackEntry(navController.graph.id))[PurchaseViewModel::class.java]
        assertFalse(model.isPremium())
    }
}
