package com.dorvenia.planefinder.ui.timeline.screens

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.map4.MapEventFlows
import app.myflights2.MyFlightTracker
import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInData
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MAP_3D_ENABLED
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.map.markers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import geo.math.Vector2
import hk.FetchResult
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import testing.withText

/** A flight's timeline from the app's start on a phone with the stand-in server (SA202's details' Timeline), every tap a finger. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TimelineFromMainTest {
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

    @Test
    fun signedOutAtTheFreeLimitGoPremiumLeavesTheTimelineToTheFinger() {
        globeOn()
        settingsWritten { putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, false) }
        val day = Instant.ofEpochSecond(StandInData.epochSeconds - 3600).atZone(ZoneOffset.UTC).toLocalDate()
        val sa101 = runBlocking { (MyFlightTracker.searchFlight("SA", "101", day) as FetchResult.SuccessResult).value.single() }
        runBlocking { MyFlightsStore(app).saveFlights(listOf(sa101)) }
        MapFragment.savedArguments.putString("latLonZoom", "51.4,2.5,6")
        val map = startMap { started = it }
        val activity = map.requireActivity() as MainActivity
        val root = activity.window.decorView
        val destination = { activity.navController.currentDestination?.id }

        runUntil { mapReady(root) > 0 && map.mapViewModel.markers["4CA1F3"] != null }
        val sa202 = (map.mapController as MapEventFlows).googleMap.projection.toScreenLocation(map.mapViewModel.markers["4CA1F3"]!!.latLng!!)
        tap(map.binding.mapView, Vector2(sa202.x.toDouble(), sa202.y.toDouble()))
        fingerOn("XT-SAB · B738")
        runUntil { BottomSheetBehavior.from(map.requireView().findViewById<View>(R.id.markerSheetDetail)!!).state == BottomSheetBehavior.STATE_EXPANDED }
        fingerOn("Timeline")
        runUntil { destination() == R.id.timelineScreen }
        // One of SA202's legs offers it in the add sheet; signed out with SA101 stored, the add is refused.
        fingerOn("SA202")
        fingerOn("Add flight")
        runUntil { dialogNodes().withText("Free limit reached").isNotEmpty() }
        fingerOn("Go premium")
        // The sheet slides down (hidden in 300 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Then a finger on the timeline's Flight information button opens the info screen.
        val info = composedNodes(root).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Flight information") == true }.boundsInWindow.center
        IntArray(2).also(root::getLocationOnScreen).let { fingerOnScreen(info.x + it[0], info.y + it[1]) }
        runUntil { destination() == R.id.infoScreen }
        assertEquals("infoScreen", app.resources.getResourceEntryName(destination()!!))
    }
}
