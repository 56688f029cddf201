package com.dorvenia.planefinder.ui.myflights.screens

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.map4.MapEventFlows
import app.map5.AircraftMarker
import app.myflights2.MyFlightTracker
import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInData
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MAP_3D_ENABLED
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.map.markers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.holdPushToken
import geo.math.Vector2
import hk.FetchResult
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testing.composedNodes
import testing.dialogNodes
import testing.fingerOn
import testing.fingerOnScreen
import testing.globeOn
import testing.mapReady
import testing.runUntil
import testing.settingsWritten
import testing.startMap
import testing.tap
import testing.windows
import testing.withText

/**
 * My Flights from the app's start on a phone with the stand-in server, every tap a finger: opened from an aircraft's
 * details (Add to My Flights > Add flight > View My Flights), its back arrow goes where the back key goes from there (the
 * map, the aircraft still selected, its sheet collapsed); opened from the bottom bar, its X returns to the map. Signed out
 * at the free limit, the details' Go premium opens the purchase screen, and once it is closed the details take fingers again;
 * so does the details' timeline after its add sheet's Go premium.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MyFlightsFromMainTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()
    private var started: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        started?.pause()?.stop()?.destroy()
        MapFragment.savedArguments.remove("latLonZoom")
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private lateinit var map: MapFragment
    private val activity get() = map.requireActivity() as MainActivity
    private val sheet get() = BottomSheetBehavior.from(map.requireView().findViewById<View>(R.id.markerSheetDetail)!!).state

    /** The app started on the 2D map with [stored] in My Flights, SA202 (4CA1F3) selected with a finger, its details expanded. */
    private fun sa202Details(stored: List<MFFlight> = emptyList()) {
        globeOn()
        settingsWritten { putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, false) }
        runBlocking { MyFlightsStore(app).saveFlights(stored) }
        holdPushToken(app, "device-f19")
        MapFragment.savedArguments.putString("latLonZoom", "51.4,2.5,6")
        map = startMap { started = it }
        runUntil { mapReady(activity.window.decorView) > 0 }
        runUntil { map.mapViewModel.markers["4CA1F3"] != null }
        val sa202 = (map.mapController as MapEventFlows).googleMap.projection.toScreenLocation(map.mapViewModel.markers["4CA1F3"]!!.latLng!!)
        tap(map.binding.mapView, Vector2(sa202.x.toDouble(), sa202.y.toDouble()))
        fingerOn("XT-SAB · B738")
        runUntil { sheet == BottomSheetBehavior.STATE_EXPANDED }
    }

    @Test
    fun theTopBarIconLeavesMyFlightsAsTheBackKeyDoes() {
        sa202Details()
        val root = activity.window.decorView
        // A finger on My Flights' top-bar icon (it has no label: the button left of the title), then the destination.
        fun fingerOnIcon(): CharSequence? {
            runUntil { activity.navController.currentDestination?.id == R.id.myFlightsScreen && composedNodes(root).withText("My Flights").isNotEmpty() }
            val title = composedNodes(root).withText("My Flights").single().boundsInWindow
            val icon = composedNodes(root).single { SemanticsActions.OnClick in it.config && it.boundsInWindow.right <= title.left && it.boundsInWindow.top < title.bottom && it.boundsInWindow.bottom > title.top }
            icon.boundsInWindow.center.let { tap(root, Vector2(it.x.toDouble(), it.y.toDouble())) }
            runUntil { activity.navController.currentDestination?.id == R.id.mapFragment }
            return activity.navController.currentDestination?.label
        }

        listOf("Add to My Flights", "Add flight", "View My Flights").forEach(::fingerOn)
        assertEquals("Map", fingerOnIcon())
        // Where the back key goes from there: the map alone on the stack, SA202 selected, its sheet collapsed.
        runUntil { map.view != null && mapReady(root) > 0 }
        runUntil { sheet == BottomSheetBehavior.STATE_COLLAPSED }
        assertEquals(listOf(R.id.mapFragment), activity.navController.currentBackStack.value.map { it.destination.id }.filter { it != R.id.nav_graph })
        assertEquals("4CA1F3" to BottomSheetBehavior.STATE_COLLAPSED, (map.mapViewModel.getSelectedMarker() as AircraftMarker).aircraft.adshex to sheet)

        fingerOn("My Flights")
        assertEquals("Map", fingerOnIcon())
        runUntil { map.view?.isAttachedToWindow == true && composedNodes(root).withText("Explore").isNotEmpty() }
        assertTrue(map.view!!.isShown && composedNodes(root).withText("Explore").isNotEmpty())
    }

    /** The stand-in's SA101: stored, signed out, it is the free limit. */
    private fun sa101(): MFFlight {
        val day = Instant.ofEpochSecond(StandInData.epochSeconds - 3600).atZone(ZoneOffset.UTC).toLocalDate()
        return runBlocking { (MyFlightTracker.searchFlight("SA", "101", day) as FetchResult.SuccessResult).value.single() }
    }

    @Test
    fun closingThePurchaseScreenOpenedAtTheFreeLimitLeavesTheDetailsToTheFinger() {
        sa202Details(listOf(sa101()))
        listOf("Add to My Flights", "Add flight", "Go premium").forEach(::fingerOn)
        runUntil { activity.navController.currentDestination?.id == R.id.purchaseFragment }
        // The purchase screen's close X (unlabelled): the topmost button of the newest window, once that is not the sheet's.
        runUntil { windows().first { composedNodes(it).isNotEmpty() }.let { composedNodes(it).withText("Go premium").isEmpty() } }
        val purchase = windows().first { composedNodes(it).isNotEmpty() }
        val x = composedNodes(purchase).filter { SemanticsActions.OnClick in it.config }.minBy { it.boundsInWindow.top }.boundsInWindow.center
        IntArray(2).also(purchase::getLocationOnScreen).let { fingerOnScreen(x.x + it[0], x.y + it[1]) }
        runUntil { activity.navController.currentDestination?.id == R.id.mapFragment }
        fingerOn("Timeline")
        runUntil { activity.navController.currentDestination?.id == R.id.timelineScreen }
        assertEquals("Timeline", activity.navController.currentDestination?.label)
    }

    @Test
    fun goPremiumInTheTimelinesAddSheetAtTheFreeLimitLeavesTheTimelineToTheFinger() {
        sa202Details(listOf(sa101()))
        fingerOn("Timeline")
        runUntil { activity.navController.currentDestination?.id == R.id.timelineScreen }
        // One of SA202's legs offers it in the add sheet; the add is refused, then Go premium hides the sheet (300 ms).
        listOf("SA202", "Add flight").forEach(::fingerOn)
        runUntil { dialogNodes().withText("Free limit reached").isNotEmpty() }
        fingerOn("Go premium")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // A finger on the timeline's Flight information button (no text: its description) opens the info screen.
        val info = composedNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Flight information") == true }
        info.boundsInWindow.center.let { fingerOnScreen(it.x, it.y) }
        runUntil { activity.navController.currentDestination?.id == R.id.infoScreen }
        assertEquals(R.id.infoScreen, activity.navController.currentDestination?.id)
    }
}
