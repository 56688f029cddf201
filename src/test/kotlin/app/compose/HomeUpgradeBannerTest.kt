package app.compose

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

/** The home map's upgrade banner, for a session with no paid feature: a tap opens the purchase screen, its close button hides it. */
@RunWith(RobolectricTestRunner::class)
class HomeUpgradeBannerTest {
    private val server = StandInServer.startForApp()

    @Before
    fun launchChecksDone() = launchChecksSeen()

    @After
    fun stop() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private lateinit var activity: MainActivity

    private fun nodes(view: View?): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The clickable nodes of the map's banner slot, with their texts. */
    private fun startOnMapBanner(): () -> List<Pair<List<String>, SemanticsNode>> {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val slot = (host.childFragmentManager.primaryNavigationFragment as MapFragment).binding.home!!.bannerContent
        return {
            nodes(slot).filter { SemanticsActions.OnClick in it.config }
                .map { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } to node }
        }
    }

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!()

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
        banner().single { it.first.isEmpty() }.second.click()

        runUntil { banner().isEmpty() }
        assertEquals(emptyList<Any>(), banner())
    }
}
