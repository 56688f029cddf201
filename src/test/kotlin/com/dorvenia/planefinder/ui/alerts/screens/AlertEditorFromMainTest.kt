package com.dorvenia.planefinder.ui.alerts.screens

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.ime
import androidx.test.core.app.ApplicationProvider
import app.alerts.AlertRepository
import billing.SubscriptionsDataSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dorvenia.planefinder.ui.MainActivity
import com.google.firebase.messaging.holdPushToken
import geo.math.Vector2
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.composedNodes
import testing.deviceComposeRule
import testing.signedInRule
import testing.tap
import testing.windows
import testing.withText

/**
 * From the app's start on a phone, signed in, the store reporting premium: the bar's Alerts > Create > Flight number
 * opens the editor with its value below the top bar, its name and area below the value, the value focused and keeping
 * the focus; Save stores what is typed. So too for Squawk. Opened again from the list, the stored alert's value is
 * unfocused till a finger goes on it, and loses the focus when the keyboard is hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AlertEditorFromMainTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Before MainActivity starts: spotter's session, a push token (alerts sync with it), the notification permission, no alerts. */
    @get:Rule(order = 0)
    val signedIn = signedInRule("spotter@example.com", "battery-staple") {
        holdPushToken(app, "device-alerts-4")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking { AlertRepository(app).updateAlerts(emptyList()) }
    }

    @get:Rule(order = 1)
    val rule = deviceComposeRule(MainActivity::class.java)

    @Test
    fun theValueBelowTheBarKeepsTheFocusOfANewAlertAndDropsItWithTheKeyboard() {
        // Alerts are premium: the store reports a paid subscription, by this test's own call.
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        val paid = Purchase("""{"orderId":"GPA.4","productId":"premium","purchaseToken":"token-4","purchaseState":0,"purchaseTime":1700000000000,"acknowledged":true}""", "")
        rule.runOnUiThread { SubscriptionsDataSource.current()!!.onPurchasesUpdated(ok, mutableListOf(paid)) }
        val root = rule.activity.window.decorView
        // Waits (frames and the main looper running) till [done] holds; the wait fails if it never does.
        fun until(done: () -> Boolean) = rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); done() }
        fun finger(node: SemanticsNode, window: View = root) {
            node.boundsInWindow.center.let { tap(window, Vector2(it.x.toDouble(), it.y.toDouble())) }
            rule.waitForIdle()
        }
        // On the newest window showing [text]: the type menu's popup, else the activity's.
        fun finger(text: String) {
            until { windows().any { composedNodes(it).withText(text).isNotEmpty() } }
            windows().firstNotNullOf { w -> composedNodes(w).withText(text).firstOrNull()?.let { w to it } }.let { (w, node) -> finger(node, w) }
        }
        val fields = { composedNodes(root).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }.sortedBy { it.boundsInWindow.top } }
        val stored = { runBlocking { AlertRepository(app).getAlerts().first() }.map { it.value } }
        val focused = { fields()[0].config.getOrNull(SemanticsProperties.Focused) == true }
        // The host shows the keyboard (a bottom inset) or hides it (none) to the window's views.
        fun keyboard(bottom: Int) {
            rule.runOnUiThread { ViewCompat.dispatchApplyWindowInsets(root, WindowInsetsCompat.Builder().setInsets(ime(), Insets.of(0, 0, 0, bottom)).setVisible(ime(), bottom > 0).build()) }
            rule.waitForIdle()
        }
        // The value below the bar's row (back, Save), the name and area below it. Past the editor's first frames and insets a
        // new alert's value still has the focus the editor gives it, a stored one's has none till a finger goes on it; what
        // is then typed is saved. A stored one's focus goes when the keyboard shown is hidden.
        fun edit(typed: String, new: Boolean) {
            until { composedNodes(root).withText("Anywhere").isNotEmpty() && fields().size == 2 }
            val bar = composedNodes(root).withText("Save").single().boundsInWindow.bottom
            val (value, name) = fields()
            assertTrue("value ${value.boundsInWindow} under the bar (to $bar)", value.boundsInWindow.top >= bar)
            assertTrue(name.boundsInWindow.top >= value.boundsInWindow.bottom && composedNodes(root).withText("Anywhere").single().boundsInWindow.top >= value.boundsInWindow.bottom)
            rule.mainClock.advanceTimeBy(200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            rule.waitForIdle()
            assertEquals("the value focused once the editor settled", new, focused())
            if (!new) { finger(value); keyboard(800) }
            until { focused() }
            rule.onNode(isFocused()).performTextReplacement(typed)
            rule.waitForIdle()
            if (!new) { keyboard(0); until { !focused() } }
            finger("Save")
            until { typed in stored() }
        }
        fun create(type: String) {
            // The list's Create button keeps its label out of its merged node.
            until { rule.onAllNodesWithText("Create", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            finger(rule.onNodeWithText("Create", useUnmergedTree = true).fetchSemanticsNode())
            finger(type)
        }

        finger("Alerts")
        create("Flight number")
        edit("EX411", new = true)
        create("Squawk")
        edit("7700", new = true)
        finger("EX411")
        edit("EX412", new = false)
    }
}
