/*
 * Opens the Settings tab through the app's navigation graph and follows each row to the
 * destination it should reach. Most tests build the view model with screenViewModel and navigate
 * from the map to settings. They then wait for a row's text to compose, tap it and assert the nav
 * controller's current destination, checking the settings store where a tap writes a value. The
 * premium-row test instead stores an anonymous session with a feature and builds
 * MainActivityViewModel in store, so that it can wait for the feature before opening settings.
 * After each test the view model is cleared, the session is removed and the main looper is
 * drained.
 */
package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.os.Looper
import testing.deviceComposeRule
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.hasText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.ui.MainActivityViewModel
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
import testing.settingsWritten
import testing.withFragmentActivity

/** The Settings tab: its General row opens the general settings page (switches, units); the dark mode row opens its page (app appearance); the labels row opens labels, whose locked lines offer the upsell; the banner opens the upsell; the help rows open their pages. */
@RunWith(RobolectricTestRunner::class)
class SettingsNavHostTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val settings = SettingsDataStoreManager.getInstance(app)

    private val sessions = SessionDataStoreManager.getInstance(app)
    /**
     * Only the premium-row test puts a view model in this store; clearing it after each test is
     * harmless when it is empty.
     */
    private val store = ViewModelStore()

    @After
    fun drainMainLooper() {
        store.clear()
        settingsWritten { sessions.setAuthenticationSession(null) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theGeneralRowOpensGeneralSettings() {
        // Each test starts from the map destination, so reaching settings takes one navigation
        // step, run on the UI thread.
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_settingsScreen) }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("General").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("General").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(R.id.settingsGeneralScreen, navController.currentDestination?.id)

        // The screen timeout switch (the second; animate aircraft is the first) stores whether the screen is kept on.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Screen timeout").fetchSemanticsNodes().isNotEmpty() }
        // Picks the switch by position among all toggleable nodes, so adding or reordering
        // switches on this page changes which one index 1 hits.
        rule.onAllNodes(isToggleable())[1].performClick()
        // The flow's fallback is true, so the wait ends only once false has actually been written.
        rule.waitUntil(30_000) { runBlocking { settings.preferenceFlow(SettingsDataStoreManager.disableScreenSleep, true).first() } == false }

        rule.onNodeWithText("Units and measurements").performClick()
        rule.waitForIdle()
        assertEquals(R.id.settingsUnitsScreen, navController.currentDestination?.id)
    }

    @Test
    fun theDarkModeRowNamesTheChoicesAndOpensDarkMode() {
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_settingsScreen) }
        // The app follows the system, with the dark map colour.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("System, Dark map").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Dark mode").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(R.id.settingsDarkModeScreen, navController.currentDestination?.id)
    }

    @Test
    fun theAppearancePickerStoresTheDefaultAndOffersPremiumForTheOthers() {
        // Stored before the nav host is built; the summary for the value 2 is expected to read
        // "Always on, Dark map".
        runBlocking { settings.setAppAppearance(2) }
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_settingsScreen) }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Always on, Dark map").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Dark mode").performScrollTo().performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("System").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("System").performClick()
        // Picking System writes -1, which the test polls for.
        rule.waitUntil(30_000) { runBlocking { settings.appAppearance.first() } == -1 }
        // The map's dark mode colour: the light map is locked as well; the dark default is the one shown.
        rule.onNodeWithText("Dark map").assertExists()
        // Without the feature the other appearances are locked: a pick opens the upsell.
        rule.onNodeWithText("Always on").performClick()
        rule.waitForIdle()
        // A locked appearance does not write a value; it navigates to the purchase screen.
        assertEquals(R.id.purchaseFragment, navController.currentDestination?.id)
    }

    @Test
    fun theLabelsRowOpensLabelsWhereALockedLineOffersPremiumToAnUnpaidSession() {
        runBlocking { settings.putSetting(SettingsDataStoreManager.labelType, "TEXT") }
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_settingsScreen) }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Aircraft labels").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Aircraft labels").performScrollTo().performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Line 2").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(R.id.settingsLabelsScreen, navController.currentDestination?.id)

        rule.onNodeWithText("Line 2").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(R.id.purchaseFragment, navController.currentDestination?.id)
        // The teardown does not reset labels, so this test restores the label defaults itself.
        settingsWritten { settings.applyLabelDefaults() }
    }

    @Test
    fun theBannerOffersPremiumToAUserWithoutIt() {
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_settingsScreen) }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Unlock every feature and remove ads").fetchSemanticsNodes().isNotEmpty() }

        // The banner is found by its text, and the tap lands on its "Renew premium" button.
        rule.onNodeWithText("Renew premium").performClick()
        rule.waitForIdle()
        assertEquals(R.id.purchaseFragment, navController.currentDestination?.id)
    }

    @Test
    fun theContactSupportAndUpdateHistoryRowsOpenTheirPages() {
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_settingsScreen) }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Contact support").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Contact support").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(R.id.contactSupportScreen, navController.currentDestination?.id)

        // Popping back returns to the settings page, whose rows must compose again before the
        // second tap.
        rule.runOnUiThread { navController.popBackStack() }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Update history").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Update history").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(R.id.updateHistoryScreen, navController.currentDestination?.id)
    }

    @Test
    fun theWhatsNewRowOpensWhatsNew() {
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_settingsScreen) }
        // The row text uses a typographic apostrophe, and the match is exact, so a straight
        // apostrophe would not find it.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("What’s new").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("What’s new").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(R.id.whatsNewFragment, navController.currentDestination?.id)
    }

    @Test
    fun thePremiumRowOffersAnAccountToAPurchaserWithoutOne() {
        // A purchase made without signing in: an anonymous session that holds a feature.
        runBlocking {
            // An anonymous session with a null email and names, holding permission 1.
            sessions.setAuthenticationSession(SessionPayload(
                v = 1, sessionToken = "token", userID = "4004", siwaID = null, googleID = null, email = null,
                firstName = null, familyName = null, subscription = null, permissions = listOf(1), sessionType = "android-anon",
            ))
        }
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MainActivityViewModel(sessions, settings) as T
        })[MainActivityViewModel::class.java]
        val navController = appNavHost(rule.activity, viewModel)
        // The looper is idled on each poll so the stored session reaches authState; navigating
        // before hasFeature is true would show the settings page for a user without the feature.
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); viewModel.authState.value.hasFeature() }
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_settingsScreen) }
        // The premium row may show either text, so the matcher accepts both.
        val premiumRow = hasText("Continue") or hasText("Start free trial")
        rule.waitUntil(30_000) { rule.onAllNodes(premiumRow).fetchSemanticsNodes().isNotEmpty() }

        rule.onNode(premiumRow).performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(R.id.postPurchaseScreen, navController.currentDestination?.id)
    }
}
