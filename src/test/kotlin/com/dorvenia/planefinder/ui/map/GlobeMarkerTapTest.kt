package com.dorvenia.planefinder.ui.map

import testing.click
import testing.mapReady
import testing.settingsWritten
import testing.startMap
import testing.composedNodes
import testing.dialogNodes
import testing.drawUntil
import testing.globeOf
import testing.globeOn
import testing.withText
import testing.runUntil
import testing.startGlobe
import testing.tap
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.map.MapView
import app.map4.MapEventFlows
import app.aircraft.AircraftManager
import app.auth.AuthServiceHolder
import app.auth.EmailLoginContinuation
import app.auth.Feature
import app.auth.SessionDataStoreManager
import app.filters2.FiltersDataStoreManager
import hk.FetchResult
import com.dorvenia.planefinder.api.models.SessionPayload
import app.aircraft.AircraftRegistry
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import items.MenuItem
import modules.DebugMenuModules
import app.map5.AircraftMarker
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import geo.math.Vector2
import java.time.Duration
import kotlin.math.abs
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/**
 * The home globe over the stand-in server's aircraft: a tap on an aircraft opens its marker sheet, whose expanded details' AR button
 * (a finger) opens the AR view and Back closes it; the share action links to the place shown. A selected aircraft stays selected while other aircraft leave
 * the map, and keeps its trail, through the globe's marker updates; so does one a flight link or Explore's Track selects after
 * another map selected another aircraft, drawn on the new globe though the earlier map drew it too. On the 2D map and the globe,
 * a finger reaches the map's controls and the sheet's own, and each way of closing the sheet drops the selection; a search
 * result's Track closes the search on that aircraft, selected with its preview, and the search's back arrow (a finger) or the back key
 * then closes only the search, as with nothing selected; the aircraft stays selected with its preview. An airport's
 * preview sits above the bottom bar at its content's height, and a finger on it opens the airport's overview.
 */
@RunWith(RobolectricTestRunner::class)
class GlobeMarkerTapTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.startForApp()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun setUp() = globeOn()

    private var started: ActivityController<MainActivity>? = null

    @After
    fun drainMainLooper() {
        // The activity is closed, so its map stops taking updates (and arguments) the next test gives.
        started?.pause()?.stop()?.destroy()
        MapFragment.savedArguments.remove("latLonZoom")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger dragged [dx] pixels across [view] (the globe takes each move on its own thread). */
    private fun drag(view: MapView, dx: Float) {
        val time = SystemClock.uptimeMillis()
        val x = if (dx < 0) 300f else 20f
        for (step in 0..15) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 15 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 40L, action, x + dx * step / 15, 200f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(30)
        }
    }

    /** Draws [globe]'s frames until the map has taken [count] marker updates more. */
    private fun drawUpdates(fragment: MapFragment, globe: MapView, count: Int) = repeat(count) {
        val last = fragment.mapViewModel.visibleMarkerData.value
        // Up to 90 s: on a loaded machine a poll's 10 s of the map's clock take longer than one wait.
        repeat(3) { drawUntil(globe) { fragment.mapViewModel.visibleMarkerData.value !== last } }
        assertNotSame(last, fragment.mapViewModel.visibleMarkerData.value)
    }

    /** Starts the app with the globe over the stand-in server's aircraft (lat,lon,zoom as a map link gives it). */
    private fun startOnGlobe(at: String = "51.4,2.5,6"): Pair<MapFragment, MapView> {
        MapFragment.savedArguments.putString("latLonZoom", at)
        val (fragment, globe) = startGlobe { started = it }
        globe.renderer.onDrawFrame(null)
        runUntil { runCatching { fragment.mapController }.isSuccess }
        return fragment to globe
    }

    /** Taps an aircraft of the stand-in server (the one with [adshex], if given) drawn on [globe]'s visible side and waits till it is selected; its adshex. */
    private fun tapAnAircraft(fragment: MapFragment, globe: MapView, adshex: String? = null): String {
        // Frames are drawn until an aircraft the stand-in server serves is on the globe's visible side.
        var hit: Pair<String, Vector2>? = null
        drawUntil(globe) {
            hit = globe.markerManager.markers.toList().firstNotNullOfOrNull { marker ->
                val id = marker.tag as? String ?: return@firstNotNullOfOrNull null
                if (fragment.mapViewModel.markers[id] !is AircraftMarker || adshex != null && id != adshex) return@firstNotNullOfOrNull null
                globe.markerManager.toWindow(marker)?.takeIf { it.x in 0.0..1080.0 && it.y in 0.0..1920.0 }?.let { id to it }
            }
            hit != null
        }
        val (tapped, point) = checkNotNull(hit) { "no aircraft drawn on the globe" }

        tap(globe, point)
        runUntil { fragment.mapViewModel.getSelectedMarker() != null }
        return tapped
    }

    /** Runs the main looper a task at a time, drawing [globe]'s frames, until [done] holds: no task after the one that made it hold has run. */
    private fun stepUntil(globe: MapView, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            globe.renderer.onDrawFrame(null)
            if (!looper.isIdle) looper.runOneTask() else ShadowSystemClock.advanceBy(Duration.ofMillis(5)).also { Thread.sleep(2) }
        }
    }

    /** Turns [globe] east (three drags right to left) till the aircraft [adshex], west of the view, has left [fragment]'s map. */
    private fun dragEastTillGone(fragment: MapFragment, globe: MapView, adshex: String) {
        repeat(3) { drag(globe, -280f) }
        repeat(3) { drawUntil(globe) { !fragment.mapViewModel.previousMarkerIds.containsKey(adshex) } }
        assertEquals(false, fragment.mapViewModel.previousMarkerIds.containsKey(adshex))
    }

    /** Whether [globe] draws the aircraft [adshex]. */
    private fun drawn(globe: MapView, adshex: String) = globe.markerManager.markers.toList().any { it.tag == adshex }

    /** The selected aircraft's hex on [fragment]'s map, if any. */
    private fun selected(fragment: MapFragment) = (fragment.mapViewModel.getSelectedMarker() as? AircraftMarker)?.aircraft?.adshex

    @Test
    fun tappingAnAircraftOnTheGlobeOpensItsSheet() {
        val (fragment, globe) = startOnGlobe()
        val adshex = tapAnAircraft(fragment, globe)

        assertEquals(adshex, (fragment.mapViewModel.getSelectedMarker() as AircraftMarker).adshex)
        val sheet = BottomSheetBehavior.from(fragment.requireView().findViewById<android.view.View>(R.id.markerSheetDetail)!!)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
    }

    @Test
    fun aTappedAircraftStaysSelectedWhileADragTakesAnotherOffTheMap() {
        // Zoomed out (zoom 5, compact markers) over SA202 (4CA1F3) with EX310 (3C66B1) east of it.
        val (fragment, globe) = startOnGlobe("51.0,4.5,5")
        drawUntil(globe) { fragment.mapViewModel.previousMarkerIds.containsKey("3C66B1") }
        assertEquals("4CA1F3", tapAnAircraft(fragment, globe, "4CA1F3"))

        // Dragged west to east, twice: EX310 leaves the map, SA202 stays on it.
        drag(globe, 280f)
        drag(globe, 280f)
        repeat(3) { drawUntil(globe) { !fragment.mapViewModel.previousMarkerIds.containsKey("3C66B1") } }
        assertEquals(false, fragment.mapViewModel.previousMarkerIds.containsKey("3C66B1"))
        assertEquals(true, fragment.mapViewModel.previousMarkerIds.containsKey("4CA1F3"))
        assertEquals("4CA1F3", selected(fragment))
    }

    @Test
    fun anAircraftTrackedFromExploreStaysSelectedWithItsSheetThroughMarkerUpdates() {
        // Zoomed out (zoom 5) over SA202 (4CA1F3) and EX310, SA202 tapped: the map's compact markers are on the globe when Explore opens.
        val (fragment, globe) = startOnGlobe("51.0,4.5,5")
        drawUntil(globe) { fragment.mapViewModel.previousMarkerIds.containsKey("3C66B1") }
        assertEquals("4CA1F3", tapAnAircraft(fragment, globe, "4CA1F3"))

        // The nav bar's Explore, Trending's EX310: a new map on that flight.
        val activity = fragment.requireActivity() as MainActivity
        composedNodes(activity.window.decorView).withText("Explore").first().click()
        runUntil { dialogNodes().withText("EX310").isNotEmpty() }
        dialogNodes().withText("EX310").first().click()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager
        runUntil { host.primaryNavigationFragment.let { it is MapFragment && it !== fragment && it.view != null && it.binding.mapView.mode != null } }
        val map = host.primaryNavigationFragment as MapFragment
        assertEquals("3C66B1", activity.navController.currentBackStackEntry?.arguments?.getString("adshex"))
        val newGlobe = globeOf(map)
        // Till EX310 is selected (its own path comes later), a task at a time: its figures then are the server's, not SA202's.
        stepUntil(newGlobe) { selected(map) == "3C66B1" }
        val aircraft = (map.mapViewModel.getSelectedMarker() as AircraftMarker).aircraft
        assertEquals(listOf(470L, 38000L, 300L), listOf(aircraft.speed, aircraft.altitude, aircraft.heading))

        // The new map turned till SA202, west of EX310, has left it.
        dragEastTillGone(map, newGlobe, "4CA1F3")
        drawUpdates(map, newGlobe, 5)
        assertEquals("3C66B1", selected(map))
        assertTrue(drawn(newGlobe, "3C66B1"))
        // The sheet shows the flight the server sent for it (its departure, an hour ago).
        assertTrue(composedNodes(map.requireView()).any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.endsWith(" ago") } == true })
    }

    @Test
    fun aFlightLinkAfterAMapThatSelectedAnotherAircraftKeepsItsOwnWithItsFigures() {
        // A map draws SA202 (4CA1F3), selects SA101 (4CA1F2), loads its path and closes with it selected.
        val (first, firstGlobe) = startOnGlobe("51.4,2.5,5")
        assertEquals("4CA1F2", tapAnAircraft(first, firstGlobe, "4CA1F2"))
        drawUntil(firstGlobe) { (first.mapViewModel.getSelectedMarker() as AircraftMarker).trailLine != null && drawn(firstGlobe, "4CA1F3") }
        drainMainLooper()

        // SA202's link (4CA1F3): a new map on it, turned till SA101, west of SA202, has left it.
        val (map, globe) = startGlobe(Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.example/flight/hex/4CA1F3"))) { started = it }
        drawUntil(globe) { selected(map) == "4CA1F3" }
        dragEastTillGone(map, globe, "4CA1F2")
        drawUpdates(map, globe, 5)
        assertEquals("4CA1F3", selected(map))
        assertTrue(drawn(globe, "4CA1F3"))
        // Its sheet shows its own figures (460 kts, 36,000 ft).
        val texts = composedNodes(map.requireView()).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.containsAll(listOf("SA202", "460", "36,000")))
    }

    @Test
    fun theSelectedAircraftKeepsItsTrailAboveZoomEight() {
        // Zoom 9 over SA202, where the stand-in server starts it.
        val (fragment, globe) = startOnGlobe("51.62,4.3,9")
        tapAnAircraft(fragment, globe)
        val marker = fragment.mapViewModel.getSelectedMarker() as AircraftMarker
        drawUntil(globe) { marker.trailLine != null }
        val trail = checkNotNull(marker.trailLine) { "no trail drawn" }

        drawUpdates(fragment, globe, 3)
        assertSame(trail, marker.trailLine)
        assertTrue(trail.getPoints().size > 1)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aFingerOnTheDetailsArOpensTheArViewAndOnBackClosesThem() {
        val label = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.ContentDescription) ?: node.config.getOrNull(SemanticsProperties.Text) }
        // A start on SA101's details, opened by a finger on its preview's card; a finger on their top bar's Back or (with [ar]) AR, the first
        // unlabelled button after Back (Share is the last), once flight data is in. The map and its sheet's state.
        fun fingerOnDetails(ar: Boolean): Pair<MapFragment, () -> Int> {
            val (fragment, globe) = startOnGlobe("51.4,2.5,5")
            val root = fragment.requireActivity().window.decorView
            val sheet = { BottomSheetBehavior.from(fragment.requireView().findViewById<View>(R.id.markerSheetDetail)!!).state }
            val nodes = { composedNodes(fragment.requireView()) }
            assertEquals("4CA1F2", tapAnAircraft(fragment, globe, "4CA1F2"))
            drawUntil(globe) { sheet() == BottomSheetBehavior.STATE_COLLAPSED && nodes().withText("Follow").firstOrNull()?.boundsInWindow?.let { it.bottom <= root.findViewById<View>(R.id.bottom_bar)!!.top } == true }
            IntArray(2).also { fragment.binding.sheetContent.getLocationInWindow(it) }.let { tap(root, Vector2(it[0] + 300.0, it[1] + 100.0)) }
            val button = {
                nodes().firstOrNull { label(it) == listOf("Back") && it.boundsInWindow.height > 0 }?.let { back ->
                    if (!ar) back else nodes().filter { SemanticsActions.OnClick in it.config && label(it).isNullOrEmpty() && abs(it.boundsInRoot.center.y - back.boundsInRoot.center.y) < 1f && it.boundsInRoot.left > back.boundsInRoot.left }
                        .takeIf { it.size >= 2 }?.minBy { it.boundsInRoot.left }
                }
            }
            drawUntil(globe) { sheet() == BottomSheetBehavior.STATE_EXPANDED && button() != null }
            button()!!.boundsInWindow.center.let { tap(root, Vector2(it.x.toDouble(), it.y.toDouble())) }
            return fragment to sheet
        }

        val (map, _) = fingerOnDetails(ar = true)
        runUntil { map.findNavController().currentDestination?.id == R.id.ARFragment }
        assertEquals(R.id.ARFragment, map.findNavController().currentDestination?.id)
        drainMainLooper()
        val (fragment, sheet) = fingerOnDetails(ar = false)
        runUntil { sheet() == BottomSheetBehavior.STATE_HIDDEN }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet())
        assertEquals(null, fragment.mapViewModel.getSelectedMarker())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aFingerReachesTheMapsAndTheSheetsControlsAndEachCloseDropsTheSelection() = listOf(false, true).forEach { onGlobe ->
        settingsWritten { putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, onGlobe); putSetting(SettingsDataStoreManager.playbackIntroSeen, true); putSetting(SettingsDataStoreManager.map3dWelcomeSeen, true) }
        MapFragment.savedArguments.putString("latLonZoom", "51.4,2.5,6")
        val map = startMap { started = it }
        val activity = map.requireActivity()
        val root = activity.window.decorView
        var globe: MapView? = null
        // Runs the looper (drawing the globe's frames) till [done] holds, which it then asserts.
        val until = { done: () -> Boolean -> globe?.let { drawUntil(it, done) } ?: runUntil(done); assertTrue(done()) }
        // The host's part of the map's (new) view (testing/MapStart), till the map has taken it.
        fun host() {
            val old = runCatching { map.mapController }.getOrNull()
            runUntil { map.view != null && map.binding.mapView.mode != null && map.binding.mapView.isAttachedToWindow }
            if (onGlobe) globe = globeOf(map) else runUntil { mapReady(root) > 0 }
            until { runCatching { map.mapController }.getOrNull().let { it != null && it !== old } }
        }
        host()
        until { map.mapViewModel.markers.values.count { it is AircraftMarker } > 1 }
        fun finger(x: Float, y: Float) = tap(root, Vector2(x.toDouble(), y.toDouble()))
        fun finger(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { finger(it[0] + view.width / 2f, it[1] + view.height / 2f) }
        fun finger(text: String, view: View? = map.view) = composedNodes(view).withText(text).first().boundsInWindow.center.let { finger(it.x, it.y) }
        fun back(window: View = root) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { window.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        val sheet = { BottomSheetBehavior.from(map.requireView().findViewById<View>(R.id.markerSheetDetail)!!).state }
        val closed = { sheet() == BottomSheetBehavior.STATE_HIDDEN && map.mapViewModel.getSelectedMarker() == null }
        var last: AircraftMarker? = null
        // A finger on an aircraft other than the last one (or on [adshex]); its preview then settles above the bottom bar.
        fun tapAnother(adshex: String? = null) {
            var hit: Pair<AircraftMarker, Vector2>? = null
            until {
                hit = map.mapViewModel.markers.values.filterIsInstance<AircraftMarker>().filter { (if (adshex != null) it.aircraft.adshex == adshex else it !== last) && !it.isSleigh() }.firstNotNullOfOrNull { marker ->
                    globe.let { g -> if (g != null) g.markerManager.markers.firstOrNull { it.tag == marker.aircraft.adshex }?.let { g.markerManager.toWindow(it) }?.takeIf { it.x in 0.0..g.width - 1.0 && it.y in 0.0..g.height - 1.0 }
                        else marker.latLng?.let { (map.mapController as MapEventFlows).googleMap.projection.toScreenLocation(it) }?.let { Vector2(it.x.toDouble(), it.y.toDouble()) } }?.let { marker to it }
                }
                hit != null
            }
            tap(globe ?: map.binding.mapView, hit!!.second)
            last = hit!!.first
            until {
                map.mapViewModel.getSelectedMarker() === last && sheet() == BottomSheetBehavior.STATE_COLLAPSED && composedNodes(map.view).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text.startsWith(last!!.aircraft.reg) } } &&
                    composedNodes(map.view).withText("Close").firstOrNull()?.boundsInWindow?.let { it.top >= 0 && it.bottom <= activity.findViewById<View>(R.id.bottom_bar)!!.top } == true
            }
        }

        // Nothing selected: My location asks for the location permission, Share location and global playback open theirs.
        finger(map.binding.myLocationButton)
        until { shadowOf(activity).lastRequestedPermission != null }
        finger(map.binding.home!!.shareLocationButton)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity?.action)
        finger(map.binding.home!!.primaryFab)
        until { map.mapViewModel.showCoverage.value && ShadowDialog.getLatestDialog()?.isShowing == true }
        back(ShadowDialog.getLatestDialog().window!!.decorView)
        until { !map.mapViewModel.showCoverage.value }
        // Follow asks for a poll at once, twice in a row (the map's own come 10 s apart); the card opens the details; back closes.
        tapAnother()
        val follow = { SystemClock.uptimeMillis().let { start -> finger("Follow"); until { AircraftManager.lastPollTime >= start }; AircraftManager.lastPollTime } }
        assertTrue(follow().let { follow() - it } < 10_000)
        IntArray(2).also { map.binding.sheetContent.getLocationInWindow(it) }.let { finger(it[0] + 300f, it[1] + 100f) }
        until { sheet() == BottomSheetBehavior.STATE_EXPANDED }
        back()
        until(closed)
        // With the filters allowed, Filter by registration on SA202's preview (XT-SAB) opens the editor on a new filter for that registration, whose Save leaves only that aircraft on the
        // map; without them, it opens the (locked) filters. Back on the map, another aircraft's preview, and its Close.
        val filtersAllowed = { allowed: Boolean -> settingsWritten {
            server.grantPermissions("pilot@example.com", listOf(Feature.FILTERS.value))
            val signIn = EmailLoginContinuation("pilot@example.com", "correct-horse", false)
            SessionDataStoreManager.getInstance(activity).setAuthenticationSession(if (allowed) (AuthServiceHolder.signInWithEmail(signIn) as FetchResult.SuccessResult<SessionPayload>).data else null)
            FiltersDataStoreManager(activity).saveFilters(emptyList())
        }; until { map.activityViewModel.authState.value.hasFeature(Feature.FILTERS) == allowed } }
        filtersAllowed(true)
        tapAnother("4CA1F3")
        val reg = last!!.aircraft.reg
        finger("Filter by registration")
        until { composedNodes(root).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == reg } }
        finger("Save", root)
        until { map.findNavController().currentDestination?.id == R.id.filtersScreen }
        back()
        host()
        until { map.mapViewModel.markers.values.filterIsInstance<AircraftMarker>().map { it.aircraft.reg }.toSet() == setOf(reg) }
        filtersAllowed(false)
        tapAnother()
        finger("Filter by registration")
        until { map.findNavController().currentDestination?.id == R.id.filtersScreen }
        back()
        host()
        tapAnother()
        finger("Close")
        until(closed)
        // A drag down, then the back key, with no sheet up, leaves.
        tapAnother()
        val from = composedNodes(map.view).withText("Close").first().boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (step in 0..15) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20L, when (step) { 0 -> MotionEvent.ACTION_DOWN; 15 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }, from.x, from.y + step * 60f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        until(closed)
        back()
        assertTrue(activity.isFinishing)
        drainMainLooper()
        started = null
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun anAirportsPreviewSitsAboveTheBottomBarAndAFingerOnItOpensItsOverview() {
        val (fragment, globe) = startOnGlobe("51.47,-0.45,8")
        var hit: Vector2? = null
        drawUntil(globe) { hit = globe.markerManager.markers.firstOrNull { it.tag == "NFD" }?.let { globe.markerManager.toWindow(it) }; hit != null }
        tap(globe, hit!!)
        val root = fragment.requireActivity().window.decorView
        val name = { composedNodes(fragment.view).withText("Northfield International").firstOrNull()?.boundsInWindow }
        val preview = fragment.binding.home!!.markerSheet.markerSheetPreview
        // Loaded (its line then takes a finger) and slid up.
        runUntil { composedNodes(fragment.view).withText("Northfield International").any { SemanticsActions.OnClick in it.config } && BottomSheetBehavior.from(preview).state == BottomSheetBehavior.STATE_EXPANDED }
        // The preview starts below the map's round buttons on the right and ends at the bottom bar; the name is on it.
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        val bar = top(fragment.requireActivity().findViewById(R.id.bottom_bar)!!)
        val controls = fragment.binding.home!!.controlsEnd.let { top(it) + it.height }
        assertTrue("${top(preview)} ${name()}", top(preview) > controls && top(preview) + preview.height == bar && name()!!.top >= top(preview))

        tap(root, composedNodes(fragment.view).withText("Northfield, Testland").first().boundsInWindow.center.let { Vector2(it.x.toDouble(), it.y.toDouble()) })
        runUntil { fragment.findNavController().currentDestination?.id == R.id.airportOverviewScreen }
        assertEquals(R.id.airportOverviewScreen, fragment.findNavController().currentDestination?.id)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @OptIn(ExperimentalComposeUiApi::class)
    fun aSearchResultsTrackSelectsTheAircraftWithItsPreviewAndBackDropsIt() = listOf(false, true).forEach { onGlobe ->
        settingsWritten { putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, onGlobe); putSetting(SettingsDataStoreManager.playbackIntroSeen, true); putSetting(SettingsDataStoreManager.map3dWelcomeSeen, true) }
        // Zoom 5 over SA202 (XT-SAB, 4CA1F3) with EX310 (3C66B1) east of it.
        MapFragment.savedArguments.putString("latLonZoom", "51.0,4.5,5")
        val map = startMap { started = it }
        val root = map.requireActivity().window.decorView
        val globe = if (onGlobe) globeOf(map) else null.also { runUntil { mapReady(root) > 0 } }
        val until = { done: () -> Boolean -> globe?.let { drawUntil(it, done) } ?: runUntil(done); assertTrue(done()) }
        val marker = { adshex: String -> AircraftRegistry[adshex] }
        val found = listOf("EX310" to "3C66B1", "XT-SAB" to "4CA1F3")
        // On the globe, once its camera has come from its first place to the link's (the first place's aircraft leave the registry).
        until { found.all { marker(it.second) != null } && (globe == null || map.mapViewModel.currentCameraPosition?.zoom == 5f) }
        fun finger(x: Float, y: Float) = tap(root, Vector2(x.toDouble(), y.toDouble()))
        val search = map.binding.searchButton!!
        // Laid out first, as a device's frame does before it draws (the results list adds its rows as it is laid out).
        fun laidOut(view: View?): Unit = if (view is RootForTest) view.measureAndLayoutForTest() else (view as? ViewGroup)?.children?.forEach(::laidOut) ?: Unit
        val nodes = { laidOut(root); composedNodes(root) }
        val field = { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "search_text_field" } }
        val sheet = { BottomSheetBehavior.from(map.requireView().findViewById<View>(R.id.markerSheetDetail)!!).state }
        fun openSearch() = IntArray(2).also { search.getLocationInWindow(it) }.let { finger(it[0] + search.width / 2f, it[1] + search.height / 2f); until { field() != null } }
        // The search opened, then closed by a finger on its back arrow (the button left of its field on its row) or by the back key.
        fun closeSearch(arrow: Boolean) {
            openSearch()
            if (!arrow) listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { root.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            else field()!!.boundsInWindow.let { f -> nodes().filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.right <= f.left && it.boundsInWindow.bottom > f.top && it.boundsInWindow.top < f.bottom }.maxBy { it.boundsInWindow.right } }.boundsInWindow.center.let { finger(it.x, it.y) }
            until { field() == null }
        }
        listOf(true, false).forEach(::closeSearch)
        // The first with nothing selected, then the second with the first selected: each one's Track closes the search on it, its own preview above the bottom bar.
        found.forEach { (term, adshex) ->
            openSearch()
            field()!!.config[SemanticsActions.SetText].action!!(AnnotatedString(term))
            until { nodes().withText("Track").isNotEmpty() }
            nodes().withText("Track").first().boundsInWindow.center.let { finger(it.x, it.y) }
            until {
                field() == null && selected(map) == adshex && (globe?.let { drawn(it, adshex) } ?: (marker(adshex)?.mapMarker != null)) && sheet() == BottomSheetBehavior.STATE_COLLAPSED &&
                    nodes().any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text.startsWith(marker(adshex)!!.aircraft.reg) } } &&
                    nodes().withText("Close").firstOrNull()?.boundsInWindow?.let { it.top >= 0 && it.bottom <= map.requireActivity().findViewById<View>(R.id.bottom_bar)!!.top } == true
            }
        }
        // The arrow, then the back key, with XT-SAB selected: each closes only the search, XT-SAB selected with its preview.
        listOf(true, false).forEach { closeSearch(it); until { selected(map) == "4CA1F3" && sheet() == BottomSheetBehavior.STATE_COLLAPSED && nodes().withText("Close").isNotEmpty() } }
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { root.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        until { sheet() == BottomSheetBehavior.STATE_HIDDEN && map.mapViewModel.getSelectedMarker() == null }
        drainMainLooper()
        started = null
    }

    @Test
    fun theShareActionSharesALinkToTheShownPlace() {
        val (fragment, _) = startOnGlobe()
        // The camera has come to rest over this place.
        fragment.mapViewModel.currentCameraPosition = CameraPosition(LatLng(51.4, 2.5), 6f, 0f, 0f)

        // The map adds its Share row to the menu when it resumes.
        (DebugMenuModules.modules.single { it.id == "deep_link" } as MenuItem).onClick!!.invoke()

        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        val link = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals("https://flights.example/@51.4,2.5,6.0z", link)
    }
}
