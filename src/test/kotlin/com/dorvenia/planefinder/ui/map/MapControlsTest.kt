/*
 * Drives the globe from MainActivity's start with StandInServer running and checks four controls.
 * The share button's link reopens the map at the shared place, and a link without a zoom neither
 * crashes nor leaves the map screen. The compass turns the camera back to north, and bookmarks
 * added through the list and edit screens are stored and bring the map to their place. Every start
 * goes through start, which adds its ActivityController to started, so stop can destroy each
 * activity before it stops the server.
 */
package com.dorvenia.planefinder.ui.map

import android.app.Application
import android.content.Intent
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.robolectric.android.controller.ActivityController
import android.net.Uri
import app.camera.CameraPosition2
import app.camera.CameraUpdate
import geo.LatLng2
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.map.MapView
import bookmarks.BookmarkType
import bookmarks.BookmarksDataStoreManager
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.bookmarks.Bookmark
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.click
import testing.composedNodes
import testing.drawUntil
import testing.globeOf
import testing.globeOn
import testing.runUntil
import testing.startGlobe
import testing.withText

/** The globe's controls from the app's start: bookmarks, the compass, and sharing the shown place as a link the app opens. */
@RunWith(RobolectricTestRunner::class)
class MapControlsTest {
    private val server = StandInServer.startForApp()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = globeOn(pollDue = false)

    /**
     * Each activity made by start; stop pauses, stops and destroys them all, so a test that ends
     * one early must remove it from here first.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun stop() {
        started.forEach { it.pause().stop().destroy() }
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickable(root: View, text: String) = composedNodes(root).withText(text).firstOrNull { SemanticsActions.OnClick in it.config }

    /** The app started (by [link], if given) and its globe ready. */
    private fun start(link: Intent? = null): Pair<MapFragment, MapView> {
        val (map, globe) = startGlobe(link) { started += it }
        // Reading mapController throws until the map has made it; runCatching turns that into
        // false, so drawing goes on until the read succeeds.
        drawUntil(globe) { runCatching { map.mapController }.isSuccess }
        return map to globe
    }

    private val MapFragment.target get() = mapViewModel.currentCameraPosition.target

    /** Draws [globe] till [map]'s camera has come to (lat, lon). */
    private fun awaitTarget(map: MapFragment, globe: MapView, lat: Double, lon: Double) = drawUntil(globe) {
        // Both coordinates must be within 0.01 degrees: a camera at 52.305, 4.765 passes for
        // 52.31, 4.76, and one at 52.33 does not.
        Math.abs(map.target.latitude - lat) < 0.01 && Math.abs(map.target.longitude - lon) < 0.01
    }

    @Test
    fun theShareButtonsLinkOpensTheMapAtTheSharedPlace() {
        val (shown, _) = start()
        // Setting the view model's camera directly gives the share button a known place and zoom.
        // Here 52.31, 4.76 at zoom 9 is expected to come out as @52.31,4.76,9.0z.
        shown.mapViewModel.currentCameraPosition = CameraPosition(LatLng(52.31, 4.76), 9f, 0f, 0f)
        shown.binding.home!!.shareLocationButton.performClick()
        // The share button starts a chooser, so the link is the EXTRA_TEXT of the intent carried
        // in the chooser's EXTRA_INTENT.
        val chooser = shadowOf(shown.requireActivity()).nextStartedActivity
        val link = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The sharing activity is torn down and taken out of started, so the link opens a fresh
        // start and stop doesn't destroy this one a second time.
        started.removeAt(0).pause().stop().destroy()

        val (map, globe) = start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        awaitTarget(map, globe, 52.31, 4.76)

        assertEquals("https://flights.example/@52.31,4.76,9.0z", link)
        assertEquals(52.31, map.target.latitude, 0.01)
        assertEquals(4.76, map.target.longitude, 0.01)
    }

    @Test
    fun aSharedLinkWithoutAZoomStillOpensTheMapScreen() {
        // What crashes the app on a device: an exception left uncaught on the main thread.
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val before = main.uncaughtExceptionHandler
        // Each uncaught exception is recorded and then passed to the earlier handler, so the test
        // can see a crash without changing how one is handled; the earlier handler is put back
        // once the link has been read.
        main.setUncaughtExceptionHandler { t, e -> crashes += e; before.uncaughtException(t, e) }
        // The link carries a latitude and a longitude followed by z, with no zoom number between
        // them.
        val (map, globe) = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://flights.example/@51.5,-0.12z")))
        // Till the map has read the link's place (or crashed on it).
        drawUntil(globe) { crashes.isNotEmpty() || !map.requireArguments().containsKey("latLonZoom") }
        main.uncaughtExceptionHandler = before

        assertEquals(emptyList<Throwable>(), crashes)
        // Besides no crash, the map screen must still be up: the activity is not finishing, and
        // the search button and bottom bar both show.
        assertFalse(map.requireActivity().isFinishing)
        assertTrue(map.binding.home!!.searchButton.isShown)
        assertTrue(map.requireActivity().findViewById<View>(R.id.bottom_bar)!!.isShown)
    }

    @Test
    fun theCompassTurnsTheMapBackToNorth() {
        val (map, globe) = start()
        map.mapController.moveCamera(CameraUpdate.PositionUpdate(CameraPosition2(LatLng2(51.4, 2.5, 500_000.0), 90.0, 0.0)))
        // How far the map is turned from north, either way, in degrees.
        val turned = { map.mapController.cameraPosition.bearing.let { ((it % 360f) + 360f) % 360f }.let { minOf(it, 360f - it) } }
        // turned folds any bearing into 0 to 180 degrees. A bearing of -90 gives ((-90 % 360) +
        // 360) % 360 = 270, then min(270, 90) = 90, the same as a bearing of 90, so a turn either
        // way counts.
        drawUntil(globe) { turned() > 89f }

        map.binding.compassButton.performClick()
        drawUntil(globe) { turned() < 1f }

        assertEquals(0f, turned(), 1f)
    }

    @Test
    fun twoPlacesSavedFromTheBookmarksListAreListedAndOneBringsTheMapThere() {
        // The stored bookmarks are emptied first, so the map compared below holds only the two
        // saved in this test.
        runBlocking { BookmarksDataStoreManager(app).saveBookmarks(emptyList()) }
        val (map, _) = start()
        val host = map.requireParentFragment() as NavHostFragment
        val root = map.requireActivity().window.decorView
        // node waits until some node under view matches, then returns the first match; view
        // defaults to the activity's whole window.
        fun node(match: (SemanticsNode) -> Boolean, view: View = root): SemanticsNode {
            runUntil { composedNodes(view).any(match) }
            return composedNodes(view).first(match)
        }
        fun described(text: String) = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
        // labelled also requires an OnClick action, so it picks the clickable item rather than any
        // plain text with the same words.
        fun labelled(text: String) = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config }
        map.binding.home!!.bookmarksButton.performClick()
        // The bookmarks list counts as open once the nav host's primary fragment is no longer the
        // map.
        runUntil { host.childFragmentManager.primaryNavigationFragment !== map }

        // Each place where the map was left, saved from the list's add button under a name.
        for ((name, place) in listOf("Schiphol" to LatLng(52.31, 4.76), "Northfield" to LatLng(51.47, -0.45))) {
            // savedCameraPosition is set before each add, and the stored latitudes checked after
            // the loop must match these places.
            MapFragment.savedCameraPosition = CameraPosition(place, 9f, 0f, 0f)
            val list = host.childFragmentManager.primaryNavigationFragment!!
            node(described("Add bookmark"), list.requireView()).click()
            // The wait ends only on a primary fragment that differs from the list and already has
            // a view, so the edit screen's nodes can be read.
            runUntil { host.childFragmentManager.primaryNavigationFragment.let { it !== list && it?.view != null } }
            assertEquals(R.id.bookmarkEditScreen, host.navController.currentDestination?.id)
            val edit = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            node({ it.config.getOrNull(SemanticsProperties.Role) == Role.Button }, edit).click()
            // An empty name can't be confirmed (the screen's own rule).
            assertTrue(SemanticsProperties.Disabled in node(labelled("OK"), edit).config)
            // The name is entered by calling the text field's SetText action directly, not by key
            // events.
            node({ SemanticsActions.SetText in it.config }, edit).config[SemanticsActions.SetText].action!!(AnnotatedString(name))
            // This OK is matched only once it is no longer Disabled, so node waits until the typed
            // name has enabled it.
            node({ labelled("OK")(it) && SemanticsProperties.Disabled !in it.config }, edit).click()
            // Each round ends back on the bookmarks list with the new name shown, so the next
            // round again starts from the list as primary fragment.
            runUntil { host.navController.currentDestination?.id == R.id.bookmarksScreen && composedNodes(root).withText(name).isNotEmpty() }
        }
        // Only names and latitudes are compared, keyed by name, so the order in which they are
        // stored doesn't matter.
        assertEquals(mapOf("Schiphol" to 52.31, "Northfield" to 51.47), runBlocking { BookmarksDataStoreManager(app).bookmarksFlow.first() }.associate { it.name to it.latitude })

        // One opened on the map (a row swiped away is deleted: BookmarksScreenTest).
        node(labelled("Schiphol")).click()
        // Back on the map, its view and map mode must exist again before the globe is looked up
        // and drawn.
        runUntil { map.view != null && map.binding.mapView.mode != null }
        awaitTarget(map, globeOf(map), 52.31, 4.76)
        assertEquals(R.id.mapFragment, host.navController.currentDestination?.id)
        assertEquals(52.31, map.target.latitude, 0.01)
        assertEquals(4.76, map.target.longitude, 0.01)
    }
}
