/*
 * Starts MainActivity under Robolectric, with one StandInServer for the whole class, and checks
 * the home map. The map is resumed with its map view and search button, and the primary and
 * secondary action buttons have alpha 0. The search button adds one view to the container and
 * enables the search's back callback. onUrlOpened goes to the web content screen with the url
 * argument, and once composed the page holds a WebView. Every test starts through startOnMap,
 * which sets up the activity, runs two seconds of main-looper time and takes the nav host's
 * primary fragment as the map.
 */
package com.dorvenia.planefinder.ui.map

import org.junit.Before
import testing.launchChecksSeen
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import org.junit.Assert.assertEquals
import java.time.Duration

/** The app starts on the home map: MainActivity's nav graph shows MapFragment with its map and controls; the map's web links open the in-app web page. */
@RunWith(RobolectricTestRunner::class)
class MapFragmentTest {
    /**
     * The server starts once before the class's first test and stops after its last test, so all
     * tests share it.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.startForApp()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    private fun startOnMap(intent: Intent? = null): MapFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // idleFor moves the main looper's clock two seconds ahead and runs the tasks due by then,
        // so the nav graph's first screen is in place before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // The cast throws if any screen other than MapFragment is primary after the start.
        return host.childFragmentManager.primaryNavigationFragment as MapFragment
    }

    @Before
    fun launchChecksDone() = launchChecksSeen()

    @Test
    fun theAppStartsOnTheMap() {
        val map = startOnMap()
        assertTrue(map.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        // assertNotNull fails on a missing view; requireView then gives the same view as a
        // non-null value.
        val view = assertNotNull(map.view).let { map.requireView() }
        assertSame(map.binding.mapView, view.findViewById(R.id.map))
        assertNotNull(view.findViewById(R.id.searchButton))
        // Nothing is selected: the marker sheet's actions don't show over the bottom bar.
        assertEquals(listOf(0f, 0f), listOf(map.binding.primaryActionButton.alpha, map.binding.secondaryActionButton.alpha))
    }

    @Test
    fun theSearchBarOpensTheSearchOverTheMap() {
        val map = startOnMap()
        val before = map.binding.container.childCount

        map.binding.searchButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Exactly one more child: the search opens as a single view added to the map's container.
        assertEquals(before + 1, map.binding.container.childCount)
        assertTrue(map.search.backCallback.isEnabled)
    }

    /** The first WebView under [view]. */
    private fun webView(view: android.view.View): android.webkit.WebView? = when (view) {
        is android.webkit.WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aWebLinkOpensTheInAppWebPage() {
        val map = startOnMap()
        val activity = map.requireActivity() as MainActivity

        map.onUrlOpened("https://flights.example/help")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(R.id.webContentScreen, activity.navController.currentDestination?.id)
        assertEquals("https://flights.example/help", activity.navController.currentBackStackEntry?.arguments?.getString("url"))
        // The page is a WebView once the screen is composed.
        val deadline = System.currentTimeMillis() + 30_000
        // Composing the page can take longer than the second idled above, so the loop idles in 100
        // ms steps for up to 30 seconds of real time, and the assertion below then reports a page
        // that never came.
        while (webView(activity.window.decorView) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertNotNull(webView(activity.window.decorView))
    }
}
