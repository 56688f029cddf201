/*
 * Drives the What's new dialog opened from the map through the app's navigation host, on a fixed
 * 411 by 891 dp screen with native graphics so text contrast can be measured from drawn pixels.
 * One test pages with Next, checks the stored last-shown version and leaves with Done. The other
 * checks Upgrade appears only on the last page and opens the purchase screen with upsellType
 * "WhatsNew".
 */
package com.dorvenia.planefinder.ui.onboarding

import testing.contrast
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.appNavHost
import testing.screenViewModel
import testing.withFragmentActivity

/** What's new from the map: pages through the new features with Next, marks them seen, Done on the last page leaves, Upgrade there opens the purchase screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WhatsNewFragmentTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun nextPagesThroughTheFeaturesAndDoneLeavesMarkedSeen() {
        val navController = appNavHost(rule.activity, screenViewModel(app))

        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_whatsNewFragment) }
        rule.waitForIdle()
        assertEquals(R.id.whatsNewFragment, navController.currentDestination?.id)
        rule.onNodeWithText(app.getString(R.string.whats_new)).assertExists()
        rule.onNodeWithText(app.getString(R.string.update_2025_5_2_title)).assertExists()
        // The title and its description read on what the screen shows under them (the dialog's window is transparent).
        for (text in listOf(R.string.update_2025_5_2_title, R.string.whats_new_2025_5_1_description)) assertTrue(contrast(app.getString(text)) >= 4.5)

        rule.onNodeWithText(app.getString(R.string.next)).performClick()
        rule.waitForIdle()
        rule.onNodeWithText(app.getString(R.string.whats_new_2025_5_2_title)).assertExists()
        val settings = SettingsDataStoreManager.getInstance(app)
        // By the second page the stored version must already be 2025.5f; the default 0f would mean
        // nothing was stored.
        assertEquals(2025.5f, runBlocking { settings.preferenceFlow(SettingsDataStoreManager.lastWhatsNewVersionShown, 0f).first() })

        rule.onNodeWithText(app.getString(R.string.done)).performClick()
        rule.waitForIdle()
        // Done closes the dialog back to the map.
        assertEquals(R.id.mapFragment, navController.currentDestination?.id)
    }

    /** The contrast ratio (WCAG) of [text]'s farthest pixel from its background, on the screen: the dialog drawn over the activity. */
    private fun contrast(text: String): Double {
        val bounds = rule.onNodeWithText(text).fetchSemanticsNode().boundsInWindow
        val screen = rule.activity.window.decorView.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888) }
        // The activity is drawn first and the dialog over it on the same canvas, so the dialog's
        // transparent parts show the activity underneath, as on screen.
        Canvas(screen).let { rule.activity.window.decorView.draw(it); ShadowDialog.getLatestDialog().window!!.decorView.draw(it) }
        val (width, height) = bounds.width.toInt() to bounds.height.toInt()
        // Copies the text's rectangle line by line with a stride of its width; toInt truncates any
        // fractional edge.
        val pixels = IntArray(width * height).also { screen.getPixels(it, 0, width, bounds.left.toInt(), bounds.top.toInt(), width, height) }
        // The most frequent colour is taken as the background: with 900 pixels of one colour and
        // 100 of others, the 900 win.
        val background = pixels.groupBy { it }.maxBy { it.value.size }.key
        // This call has two colour arguments, so it resolves to the imported contrast from
        // testing, not to this one-string function.
        return pixels.maxOf { contrast(it, background) }
    }

    @Test
    fun upgradeShowsOnlyOnTheLastPageAndOpensThePurchaseScreenFromWhatsNew() {
        val navController = appNavHost(rule.activity, screenViewModel(app))

        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_whatsNewFragment) }
        rule.waitForIdle()
        // On the first page no Upgrade button exists yet.
        rule.onNodeWithText(app.getString(R.string.upgrade)).assertDoesNotExist()
        rule.onNodeWithText(app.getString(R.string.next)).performClick()
        rule.waitForIdle()

        rule.onNodeWithText(app.getString(R.string.upgrade)).performClick()
        rule.waitForIdle()
        assertEquals(R.id.purchaseFragment, navController.currentDestination?.id)
        // The purchase screen gets its origin as the upsellType argument.
        assertEquals("WhatsNew", navController.currentBackStackEntry?.arguments?.getString("upsellType"))
    }
}
