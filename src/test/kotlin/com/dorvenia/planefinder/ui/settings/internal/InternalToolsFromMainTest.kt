package com.dorvenia.planefinder.ui.settings.internal

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthServiceHolder
import app.auth.EmailLoginContinuation
import app.auth.SessionDataStoreManager
import app.http.ApiEndpoints
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import hk.FetchResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.deviceComposeRule
import testing.launchChecksSeen
import testing.runUntil
import testing.settingsWritten

/**
 * From the app's start, signed in as pilot with a team subscription (and a feature) granted by the test's own call to the
 * stand-in server: Settings > the premium row > Account shows Internal Tools; its screen previews, notification previews
 * and purchase testing open from it, and its developer feature toggles are on it.
 */
@RunWith(RobolectricTestRunner::class)
class InternalToolsFromMainTest {
    private val sessions get() = SessionDataStoreManager.getInstance(ApplicationProvider.getApplicationContext())

    @get:Rule(order = 0)
    val teamMember = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                launchChecksSeen()
                val server = StandInServer.startForApp()
                server.grantSubscription("pilot@example.com", "team")
                server.grantPermissions("pilot@example.com", listOf(1))
                try {
                    val signedIn = runBlocking { AuthServiceHolder.signInWithEmail(EmailLoginContinuation("pilot@example.com", "correct-horse", false)) }
                    runBlocking { sessions.setAuthenticationSession((signedIn as FetchResult.SuccessResult<SessionPayload>).data) }
                    base.evaluate()
                } finally {
                    settingsWritten { sessions.setAuthenticationSession(null) }
                    server.stop()
                    System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
        }
    }

    @get:Rule(order = 1)
    val rule = deviceComposeRule(MainActivity::class.java)

    @Test
    fun theTeamSubscriptionOpensInternalToolsAndEachOfItsTools() {
        val navController = rule.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
        rule.onNodeWithText("Settings").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Manage premium").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("Manage premium")[0].performScrollTo().performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Internal Tools").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Internal Tools").performScrollTo().performClick()
        rule.waitUntil(30_000) { navController.currentDestination?.id == R.id.internalToolsScreen }
        rule.onNodeWithText("Show Santa").assertExists()

        for ((row, destination) in listOf(
            "Screen Previews" to R.id.screenPreviewsScreen,
            "Notification Previews" to R.id.notificationPreviewScreen,
            "Purchase Testing" to R.id.purchaseTestScreen,
        )) {
            rule.waitUntil(30_000) { rule.onAllNodesWithText(row).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(row).performSemanticsAction(SemanticsActions.OnClick)
            runUntil { navController.currentDestination?.id == destination }
            assertEquals(row, destination, navController.currentDestination?.id)
            rule.runOnUiThread { navController.popBackStack() }
        }
    }
}
