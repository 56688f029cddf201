package com.dorvenia.planefinder.ui.map

import testing.drawUntil
import testing.globeOn
import testing.startGlobe
import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.aircraft.AircraftManager
import app.aircraft.AircraftRegistry
import app.map5.AircraftMarker
import app.map5.AirportMarker
import com.dorvenia.planefinder.standin.StandInServer
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The launcher shortcuts open the home map on their action. The nearest airport test runs first (by name): the map's
 * location view model gets the Application of the JVM's first test (lifecycle's AndroidViewModelFactory keeps it in a
 * static), so a later test's permission and location would not reach it.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ShortcutTest {
    private val server = StandInServer.startForApp()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun setUp() = globeOn(pollDue = false)

    /** Opens the shortcut's link and draws the globe until [done]. */
    private fun openShortcut(action: String, done: (MapFragment) -> Boolean): MapFragment {
        val (map, globe) = startGlobe(Intent(Intent.ACTION_VIEW, Uri.parse("pfplanefinderfree://shortcut/$action")))
        drawUntil(globe) { done(map) }
        return map
    }

    @Test
    fun nearestAirportSelectsTheAirportNearestToTheUser() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Near Southbay (SBY), some 80 km from Northfield.
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.9; longitude = -1.3; time = 1 })

        val map = openShortcut("NEAREST_AIRPORT") { it.mapViewModel.getSelectedMarker() != null }
        assertEquals("SBY", (map.mapViewModel.getSelectedMarker() as AirportMarker).airport.iata)
    }

    @Test
    fun withoutThePermissionTheShortcutSaysSo() {
        openShortcut("NEAREST_AIRPORT") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Location permission", ShadowToast.getTextOfLatestToast())
    }

    /** As in a fresh process: no aircraft yet and no poll answered (the app's objects outlive a test in this JVM). */
    @Suppress("UNCHECKED_CAST")
    private fun freshProcess() {
        AircraftRegistry.entries.clear()
        (AircraftManager.aircraftData as MutableLiveData<AircraftManager.AircraftUpdate<*>>).value = AircraftManager.AircraftUpdate.Redraw
    }

    @Test
    fun santaOnAColdStartSelectsTheSleighOnceTheFeedHasAnswered() {
        freshProcess()
        // The map restores a kept camera: over the area the stand-in's sleigh flies in (51.5,2.0), not on the sleigh.
        MapFragment.savedCameraPosition = CameraPosition(LatLng(51.2, 1.5), 7f, 0f, 0f)
        val sleigh = { map: MapFragment -> (map.mapViewModel.getSelectedMarker() as? AircraftMarker)?.aircraft }
        val camera = { map: MapFragment -> map.mapViewModel.currentCameraPosition.target }
        val onTheSleigh = { map: MapFragment -> sleigh(map)?.getPosition()?.let { Math.abs(camera(map).latitude - it.latitude) + Math.abs(camera(map).longitude - it.longitude) < 0.02 } == true }
        val map = openShortcut("SELECT_SANTA") { onTheSleigh(it) || ShadowToast.getTextOfLatestToast() != null }
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals("SANTA1", sleigh(map)?.callsign)
        assertTrue(onTheSleigh(map))
    }

    @Test
    fun santaOnAColdStartWithNoSleighInTheFeedSaysSo() {
        freshProcess()
        // The map looks where the stand-in serves no sleigh (over Torwick, TRW).
        MapFragment.savedCameraPosition = CameraPosition(LatLng(52.36, 13.5), 7f, 0f, 0f)
        openShortcut("SELECT_SANTA") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Santa could not be found", ShadowToast.getTextOfLatestToast())
    }
}
