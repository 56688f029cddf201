/*
 * Drives the filters list through the app's nav host on a FragmentActivity, with filters saved in
 * FiltersDataStoreManager beforehand. The two editing tests sign in with the FILTERS permission
 * and build a MainActivityViewModel on the session and settings singletons. They make their
 * changes on screen, press Apply and poll the store until the new list appears, and each ends by
 * signing in again with no permissions. The third test uses screenViewModel without signing in and
 * expects a locked list that sends a tap to the purchase screen.
 */
package com.dorvenia.planefinder.ui.filters.screens

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.fragment.app.FragmentActivity
import app.filters2.FiltersDataStoreManager
import com.dorvenia.planefinder.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import testing.appNavHost
import testing.screenViewModel
import testing.withFragmentActivity
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithContentDescription
import app.auth.Feature
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.api.models.SessionPayload
import kotlinx.coroutines.flow.first
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterAirlineRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FiltersListScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    /**
     * Runs whatever is still posted on the main looper, so work from one test does not run into
     * the next.
     */
    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Writes a session whose permission list decides what is unlocked. Passing an empty list is
     * how the tests put the session back afterwards.
     */
    private fun signIn(app: Application, permissions: List<Int>) = runBlocking {
        SessionDataStoreManager.getInstance(app).setAuthenticationSession(
            SessionPayload(1, "token", "user-1", null, null, null, null, null, null, permissions, "android-email"))
    }

    @Test
    fun duplicatingTogglingAndDeletingFiltersStoresTheList() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = FiltersDataStoreManager(app)
        val airline = Filter(title = "Airline", airlineRule = FilterAirlineRule(listOf("BAW")))
        runBlocking { store.saveFilters(listOf(airline, Filter(title = "Low"))) }
        signIn(app, listOf(Feature.FILTERS.value))
        // A live activity view model, following the signed-in session.
        val live = MainActivityViewModel(SessionDataStoreManager.getInstance(app), SettingsDataStoreManager.getInstance(app))
        val navController = appNavHost(rule.activity, live)
        rule.runOnUiThread { navController.navigate(R.id.filtersScreen) }
        // Both filter switches must be present and enabled before acting, which needs the stored
        // list loaded and the session applied.
        rule.waitUntil(30_000) { rule.onAllNodes(isToggleable() and isEnabled()).fetchSemanticsNodes().size == 2 }
        // Duplicating stores the copy at once, at the end of the list.
        rule.onAllNodesWithContentDescription("Duplicate filter")[0].performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 3 }
        // The list is now Airline, Low, Airline copy. Index 0 switches Airline off, and Delete at
        // index 1 removes Low, leaving the two entries the assertions below expect.
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.onAllNodesWithContentDescription("Delete filter")[1].performClick()
        // Apply writes the toggle and the deletion, and the store is polled until it holds two
        // filters.
        rule.onNodeWithText("Apply").performClick()
        rule.waitUntil(30_000) { runBlocking { store.filtersFlow.first() }.size == 2 }
        val stored = runBlocking { store.filtersFlow.first() }
        assertEquals(listOf("Airline" to false, "Airline copy" to true), stored.map { it.title to it.active })
        // The original keeps its id, and the copy carries the same airline rule as the original.
        assertEquals(listOf(airline.id, airline.airlineRule), listOf(stored[0].id, stored[1].airlineRule))
        signIn(app, emptyList())
    }

    @Test
    fun createOpensTheEditorAndClearAllThenApplyEmptiesTheStore() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = FiltersDataStoreManager(app)
        runBlocking { store.saveFilters(listOf(Filter(title = "Low"), Filter(title = "High"))) }
        signIn(app, listOf(Feature.FILTERS.value))
        val live = MainActivityViewModel(SessionDataStoreManager.getInstance(app), SettingsDataStoreManager.getInstance(app))
        val navController = appNavHost(rule.activity, live)
        rule.runOnUiThread { navController.navigate(R.id.filtersScreen) }
        // Waits for both switches to be live, so the list has loaded before Create is tapped.
        rule.waitUntil(30_000) { rule.onAllNodes(isToggleable() and isEnabled()).fetchSemanticsNodes().size == 2 }
        rule.onNodeWithText("Create").performClick()
        rule.waitForIdle()
        assertEquals(R.id.filterDetailScreen, navController.currentDestination?.id)
        // After popping back, the second wait makes sure the list is shown and enabled again
        // before Clear is tapped.
        rule.runOnUiThread { navController.popBackStack() }
        rule.waitUntil(30_000) { rule.onAllNodes(isToggleable() and isEnabled()).fetchSemanticsNodes().size == 2 }
        rule.onNodeWithText("Clear").performClick()
        rule.onNodeWithText("Apply").performClick()
        // Clear empties the list on screen and Apply writes the empty list, so the store ends with
        // no filters.
        rule.waitUntil(30_000) { runBlocking { store.filtersFlow.first() }.isEmpty() }
        signIn(app, emptyList())
    }

    @Test
    fun theFiltersDestinationStaysLockedForAnUnpaidSession() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        runBlocking { FiltersDataStoreManager(app).saveFilters(listOf(Filter(title = "Airline", airlineRule = FilterAirlineRule(listOf("BAW"))))) }
        // This test calls no signIn, and the screen is expected to show the locked Premium expired
        // state.
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.filtersScreen) }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Premium expired").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Apply").assertIsNotEnabled()
        // The unmerged tree reaches the title text inside its row. Tapping a locked filter is
        // expected to lead to the purchase screen.
        rule.onNodeWithText("Airline", useUnmergedTree = true).performClick()
        rule.waitForIdle()
        assertEquals(R.id.purchaseFragment, navController.currentDestination?.id)
    }
}
