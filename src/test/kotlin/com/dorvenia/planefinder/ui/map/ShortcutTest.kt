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
import androidx.test.core.app.ApplicationProvider
import app.map5.AirportMarker
import com.dorvenia.planefinder.standin.StandInServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The launcher shortcuts open the home map on their action. */
@RunWith(RobolectricTestRunner::class)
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
}
