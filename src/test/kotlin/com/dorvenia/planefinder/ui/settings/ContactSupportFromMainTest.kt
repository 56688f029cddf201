/*
 * Runs the whole app from MainActivity with a signed-in user and taps through the support sheet's
 * account deletion. It then checks three outcomes: the nav host is back on Settings, the stored
 * session is empty, and signing in again with the same credentials fails.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthServiceHolder
import app.auth.EmailLoginContinuation
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.R
import hk.FetchResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.deviceComposeRule
import testing.runUntil
import testing.signedInRule

/**
 * From the app's start, signed in as spotter on the stand-in server: Settings > Contact support > Request account
 * deletion > Continue, then OK: the server deletes the account, the user is signed out and the sheet closes to Settings.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSupportFromMainTest {
    /**
     * Signs in with spotter's credentials. It is used only after deletion, where an ErrorResult
     * shows the account is gone on the server.
     */
    private fun signIn() = runBlocking {
        AuthServiceHolder.signInWithEmail(EmailLoginContinuation("spotter@example.com", "battery-staple", false))
    }

    /**
     * A getter, so the session store is looked up on each use.
     */
    private val sessions get() = SessionDataStoreManager.getInstance(ApplicationProvider.getApplicationContext())

    /** The stand-in server up and spotter's session stored before MainActivity starts. */
    @get:Rule(order = 0)
    val signedIn = signedInRule("spotter@example.com", "battery-staple")

    /**
     * Order 1 puts the activity launch inside signedIn, so MainActivity starts after the session
     * is stored.
     */
    @get:Rule(order = 1)
    val rule = deviceComposeRule(com.dorvenia.planefinder.ui.MainActivity::class.java)

    @Test
    fun confirmedDeletionDeletesTheAccountAndSignsOut() {
        // The NavHostFragment is taken from the activity's fragments; first() throws if there is
        // none.
        val host = rule.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        rule.onNodeWithText("Settings").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Contact support").fetchSemanticsNodes().isNotEmpty() }
        // The row may lie below the visible part of the list, so it is scrolled into view before
        // the click.
        rule.onNodeWithText("Contact support").performScrollTo().performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Request account deletion").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Request account deletion").performClick()
        rule.onNodeWithText("Continue").performClick()
        // The confirmation's OK button may take time to show, so wait up to 30 seconds before
        // tapping it.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("OK").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("OK").performClick()

        // The sheet closes back to Settings; wait for that before reading the stored session.
        runUntil { host.navController.currentDestination?.id == R.id.settingsScreen }
        assertEquals(R.id.settingsScreen, host.navController.currentDestination?.id)
        assertNull(runBlocking { sessions.getAuthState().first().activeSession })
        assertTrue(signIn() is FetchResult.ErrorResult)
    }
}
