package app.map3

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MapFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.launchChecksSeen
import testing.settingsWritten

/** The home map's focus row under the search bar: without FOCUS_MODE, focusing a class opens the purchase screen. */
@RunWith(RobolectricTestRunner::class)
class FocusRowOnMapTest {
    private val server = StandInServer.startForApp()

    @Before
    fun noFocus() {
        launchChecksSeen()
        settingsWritten { resetFocusFilters() }
    }

    @After
    fun stop() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun nodes(view: View?): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun focusingAClassWithoutFocusModeOpensThePurchaseScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val row = (host.childFragmentManager.primaryNavigationFragment as MapFragment).binding.composeView
        // Commercial is the row's first class.
        val label = activity.getString(R.string.aircraft_class_commercial)
        val commercial = { nodes(row).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true } }
        runUntil { commercial() != null }

        commercial()!!.config[SemanticsActions.OnClick].action!!()

        runUntil { activity.navController.currentDestination?.id == R.id.purchaseFragment }
        assertEquals(R.id.purchaseFragment, activity.navController.currentDestination?.id)
        assertEquals("focus", activity.navController.currentBackStackEntry?.arguments?.getString("upsellType"))
    }
}
