/*
 * Starts the home map against StandInServer and drives the upgrade banner through its semantics
 * nodes. Tapping the node whose text has the upgrade label must navigate to the purchase screen.
 * Tapping the slot's only text-less clickable node must leave no clickable node in the slot.
 * startOnMapBanner must run first, because it sets activity.
 */
package app.compose

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import testing.launchChecksSeen
import testing.click
import testing.composedNodes
import testing.runUntil
import testing.startMap

/** The home map's upgrade banner, for a session with no paid feature: a tap opens the purchase screen, its close button hides it. */
@RunWith(RobolectricTestRunner::class)
class HomeUpgradeBannerTest {
    /**
     * Each test gets its own server, since JUnit makes a new instance of the class for each test
     * method.
     */
    private val server = StandInServer.startForApp()

    @Before
    fun launchChecksDone() = launchChecksSeen()

    @After
    fun stop() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private lateinit var activity: MainActivity

    /** The clickable nodes of the map's banner slot, with their texts. */
    private fun startOnMapBanner(): () -> List<Pair<List<String>, SemanticsNode>> {
        val map = startMap()
        activity = map.requireActivity() as MainActivity
        val slot = map.binding.home!!.bannerContent
        // The returned lambda rereads the slot's clickable nodes on every call, so runUntil can
        // poll it while the banner composes and recomposes.
        return {
            composedNodes(slot).filter { SemanticsActions.OnClick in it.config }
                .map { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } to node }
        }
    }

    @Test
    fun theBannerOpensThePurchaseScreen() {
        val banner = startOnMapBanner()
        runUntil { banner().any { "Upgrade to premium" in it.first } }
        banner().single { "Upgrade to premium" in it.first }.second.click()

        runUntil { activity.navController.currentDestination?.id == R.id.purchaseFragment }
        assertEquals(R.id.purchaseFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun closingTheBannerHidesIt() {
        val banner = startOnMapBanner()
        runUntil { banner().isNotEmpty() }
        // single() fails unless exactly one clickable node in the slot has no text, and that node
        // is the one clicked.
        banner().single { it.first.isEmpty() }.second.click()

        runUntil { banner().isEmpty() }
        assertEquals(emptyList<Any>(), banner())
    }
}
