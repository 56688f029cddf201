/*
 * Builds the app's navigation graph, through helpers, with a signed-in subscriber held in a live
 * MainActivityViewModel. It follows taps from Settings > Account to the change plan and About
 * Premium pages and asserts each destination id. The session is written to the process-wide
 * session store before the view model is made, and the test waits until authState shows it. After
 * each test the view model store is cleared and the session removed, so later tests start signed
 * out.
 */
package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.api.models.SubscriptionInfo
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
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
import testing.settingsWritten
import testing.withFragmentActivity

/**
 * Settings > Account > Change plan for a Play Store subscriber: the change plan page opens; with no plan
 * from the store it offers the yearly plan, and taking it buys nothing (the store sells nothing under test)
 * and returns to the account page. The same page opens About Premium.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePlanScreenTest {
    /**
     * Wrapped by the chain below, which is the only field JUnit treats as a rule.
     */
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val sessions = SessionDataStoreManager.getInstance(app as Context)

    /**
     * A session whose subscription is marked "play"; its token, id and address are only test
     * values.
     */
    private val subscriber = SessionPayload(
        v = 1, sessionToken = "token-play", userID = "2002", siwaID = null, googleID = null, email = "subscriber@example.com",
        firstName = "Sam", familyName = "Play", subscription = SubscriptionInfo("play", null, null, true, null),
        permissions = emptyList(), sessionType = "android",
    )

    /**
     * Owned by the test rather than the activity, so the view model outlives activity changes and
     * is cleared only in signOut.
     */
    private val store = ViewModelStore()

    @After
    fun signOut() {
        // Clearing the store calls onCleared on the view model, which cancels its viewModelScope
        // before the session is removed.
        store.clear()
        settingsWritten { sessions.setAuthenticationSession(null) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A live view model: its auth state follows the session store, with the subscriber's session in it. */
    private fun subscriberViewModel(): MainActivityViewModel {
        runBlocking { sessions.setAuthenticationSession(subscriber) }
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MainActivityViewModel(sessions, SettingsDataStoreManager.getInstance(app)) as T
        })[MainActivityViewModel::class.java]
        // Polls for up to 20 seconds, turning the main looper every 10 ms so the session store's
        // update reaches authState. If time runs out it returns anyway, and the later UI waits
        // fail instead.
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.authState.value.activeSession == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel
    }

    @Test
    fun aPlaySubscriberOpensChangePlanFromTheAccountPage() {
        val navController = appNavHost(rule.activity, subscriberViewModel())
        // NavController calls must run on the main thread, hence runOnUiThread for each navigate
        // by action id.
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_settingsScreen) }
        rule.waitForIdle()
        rule.runOnUiThread { navController.navigate(R.id.action_settingsScreen_to_manageAccountScreen) }
        // The account rows appear only once the page has the session, so wait up to 30 seconds for
        // the "Change plan" text.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Change plan").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Change plan").performClick()
        rule.waitForIdle()
        assertEquals(R.id.changePlanScreen, navController.currentDestination?.id)
        // The same text as the row, now checked on the change plan page itself.
        rule.onNodeWithText("Change plan").assertExists()

        // With no plan from the store, the page offers the yearly switch. Tapping it buys nothing,
        // and the check below expects the page to have popped back to the account page.
        rule.onNodeWithText("Switch to 1 year").performClick()
        rule.waitForIdle()
        assertEquals(R.id.manageAccountScreen, navController.currentDestination?.id)
    }

    @Test
    fun aSubscriberOpensAboutPremiumFromTheAccountPage() {
        val navController = appNavHost(rule.activity, subscriberViewModel())
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_settingsScreen) }
        rule.waitForIdle()
        rule.runOnUiThread { navController.navigate(R.id.action_settingsScreen_to_manageAccountScreen) }
        // Waits for the About Premium row, since the account page renders only after the session
        // reaches it.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("About Premium").fetchSemanticsNodes().isNotEmpty() }
        // The devices section: a signed-in subscriber's premium follows the account.
        rule.onNodeWithText("Your premium works on all your signed-in devices").assertExists()

        rule.onNodeWithText("About Premium").performClick()
        rule.waitForIdle()
        assertEquals(R.id.aboutPremiumScreen, navController.currentDestination?.id)
        rule.onNodeWithText("Premium features").assertExists()
    }
}
