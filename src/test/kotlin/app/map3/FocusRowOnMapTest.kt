/*
 * Opens the real home map through MainActivity with a server started for each test, waits for the
 * commercial chip in the map's compose view, clicks it and checks that navigation reaches the
 * purchase fragment with the upsellType argument set to "focus". Setup marks the launch checks as
 * seen and resets the focus filters first. Teardown stops the server and drains the main looper.
 */
package app.map3

import android.os.Looper
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.click
import testing.composedNodes
import testing.launchChecksSeen
import testing.startMap
import testing.runUntil
import testing.settingsWritten
import testing.withText

/** The home map's focus row under the search bar: without FOCUS_MODE, focusing a class opens the purchase screen. */
@RunWith(RobolectricTestRunner::class)
class FocusRowOnMapTest {
    /**
     * Started when the instance is built, and JUnit builds one instance per test method, so each
     * test has its own server; stop() ends it.
     */
    private val server = StandInServer.startForApp()

    @Before
    fun noFocus() {
        // Marked seen so the map's own checks at its start do not navigate away, which would hide
        // the destination this test waits for.
        launchChecksSeen()
        // Focus filters live in the settings store, which outlives a single test in this JVM, so
        // each test starts with none set.
        settingsWritten { resetFocusFilters() }
    }

    @After
    fun stop() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun focusingAClassWithoutFocusModeOpensThePurchaseScreen() {
        val map = startMap()
        val activity = map.requireActivity() as MainActivity
        val row = map.binding.composeView
        // Commercial is the row's first class.
        val commercial = { composedNodes(row).withText(activity.getString(R.string.aircraft_class_commercial)).firstOrNull() }
        // Polled because the row's nodes may not be in the composed tree right after startMap
        // returns.
        runUntil { commercial() != null }

        commercial()!!.click()

        // Navigation may finish after the click returns, so the test waits for the destination
        // before asserting it.
        runUntil { activity.navController.currentDestination?.id == R.id.purchaseFragment }
        assertEquals(R.id.purchaseFragment, activity.navController.currentDestination?.id)
        // The value must be "focus", the same one FocusFilterSheetTest expects its purchase
        // callback to receive.
        assertEquals("focus", activity.navController.currentBackStackEntry?.arguments?.getString("upsellType"))
    }
}
