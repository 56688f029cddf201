/*
 * Drives the label style page through the app's navigation graph on a FragmentActivity and then
 * checks what the settings store holds. Each test seeds a session with its own permission list and
 * the TEXT label type. It builds MainActivityViewModel from the shared session and settings stores
 * and waits until the view model reports the session. It then navigates map, settings, labels and
 * label style, asserting each step before the tap under test. The stores and the ViewModelStore
 * outlive a single test, so reset must clear the view model, the session and the label settings,
 * and drain the main looper, before the next test runs.
 */
package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.auth.Feature
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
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
import testing.withFragmentActivity

/**
 * Settings > Aircraft labels > Label style: the page opens for the stored label mode; with the settings feature a
 * picked scheme is stored for that mode, without it the paid schemes are locked and a tap on one goes back.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsLabelStyleScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The same instances are passed to MainActivityViewModel in viewModel, so writes made here are
     * what the view model observes.
     */
    private val sessions = SessionDataStoreManager.getInstance(app as Context)
    private val settings = SettingsDataStoreManager.getInstance(app)
    /**
     * Owns the view model that viewModel creates; clearing it in reset drops that view model
     * between tests.
     */
    private val store = ViewModelStore()

    /**
     * Blocks the test thread for the current stored text scheme, reading "SYSTEM" while the key is
     * unset.
     */
    private fun textScheme() = runBlocking { settings.preferenceFlow(SettingsDataStoreManager.labelTextColorScheme, "SYSTEM").first() }

    @After
    fun reset() {
        // The view model is dropped before the stores are reset, and the looper is idled last so
        // main-thread work queued by the reset runs before the next test.
        store.clear()
        runBlocking {
            sessions.setAuthenticationSession(null)
            settings.applyLabelDefaults()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity's view model following the session store, with a session holding permissions. */
    private fun viewModel(permissions: List<Int>): MainActivityViewModel {
        // Only permissions differ between the two tests; the other fields just have to form a
        // complete session.
        val session = SessionPayload(
            v = 1, sessionToken = "token", userID = "3003", siwaID = null, googleID = null, email = "labels@example.com",
            firstName = "Lee", familyName = "Labels", subscription = null, permissions = permissions, sessionType = "android",
        )
        runBlocking {
            sessions.setAuthenticationSession(session)
            // The label type is stored as TEXT, so the page opens for text mode and textScheme
            // reads the scheme kept for that mode.
            settings.putSetting(SettingsDataStoreManager.labelType, "TEXT")
        }
        // The factory makes ViewModelProvider build MainActivityViewModel from these two stores;
        // the provider keeps the instance in store, so a second lookup in the same test returns
        // it.
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MainActivityViewModel(sessions, settings) as T
        })[MainActivityViewModel::class.java]
        // The stored session reaches authState asynchronously; polling every 10 ms and idling the
        // main looper lets that delivery run, for up to 20 s, after which the view model is
        // returned anyway.
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.authState.value.activeSession == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel
    }

    /**
     * Returns the nav controller (also hands back appNavHost's result) after asserting that the
     * label style page is the current destination.
     */
    private fun openLabelStyle(permissions: List<Int>) = appNavHost(rule.activity, viewModel(permissions)).also { nav ->
        rule.runOnUiThread { nav.navigate(R.id.action_mapFragment_to_settingsScreen) }
        rule.waitForIdle()
        rule.runOnUiThread { nav.navigate(R.id.action_settingsScreen_to_settingsLabelsScreen) }
        // The labels page composes only after navigation has settled, so the test waits for its
        // "Label style" row before scrolling to it.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Label style").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Label style").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(R.id.settingsLabelStyleScreen, nav.currentDestination?.id)
    }

    @Test
    fun aPickedSchemeIsStoredForTheLabelMode() {
        // Feature.SETTINGS.value is the only permission, which unlocks the schemes.
        openLabelStyle(listOf(Feature.SETTINGS.value))
        rule.onNodeWithText("Dark").performScrollTo().performClick()
        // The write is asynchronous, so the test polls the store until it reads "DARK".
        rule.waitUntil(30_000) { textScheme() == "DARK" }
    }

    @Test
    fun withoutTheFeatureALockedSchemeGoesBack() {
        // An empty permission list leaves the paid schemes locked.
        val nav = openLabelStyle(emptyList())
        rule.onNodeWithText("Vibrant").performScrollTo().performClick()
        rule.waitForIdle()
        // A locked tap pops back to the labels page and writes nothing, so the scheme still reads
        // the "SYSTEM" fallback.
        assertEquals(R.id.settingsLabelsScreen, nav.currentDestination?.id)
        assertEquals("SYSTEM", textScheme())
    }
}
