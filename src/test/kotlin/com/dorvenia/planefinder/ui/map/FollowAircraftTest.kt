package com.dorvenia.planefinder.ui.map

import testing.drawUntil
import testing.globeOn
import testing.runUntil
import testing.startGlobe
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.map5.AircraftMarker
import com.dorvenia.planefinder.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Follow aircraft: the camera stays on the selected aircraft as it moves, frame after frame. */
@RunWith(RobolectricTestRunner::class)
class FollowAircraftTest {
    private val server = StandInServer.startForApp()

    @Before
    fun setUp() = globeOn()

    @After
    fun stop() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCameraKeepsTrackingTheFollowedAircraft() {
        // SA101 of the stand-in's data set, opened and selected by its link (as in MarkerSheetAirportTest).
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.example/flight/hex/4CA1F2"))
        val (fragment, globe) = startGlobe(link)
        drawUntil(globe) { fragment.mapViewModel.getSelectedMarker() is AircraftMarker }
        val marker = fragment.mapViewModel.getSelectedMarker() as AircraftMarker

        // The marker sheet's follow button (its MapSheetsBinding action).
        val follow = fragment.binding.primaryActionButton
        assertTrue(follow.isShown && follow.isEnabled)
        follow.performClick()
        runUntil { fragment.mapViewModel.followAircraft.value == true }

        val first = fragment.mapController.cameraPosition.target
        // Time passes: the aircraft moves on and the camera goes with it.
        drawUntil(globe) { fragment.mapController.cameraPosition.target != first }
        val now = fragment.mapController.cameraPosition.target
        assertNotEquals(first, now)
        assertEquals(marker.position.latitude, now.latitude, 1e-3)
        assertEquals(marker.position.longitude, now.longitude, 1e-3)

        // Fitting the map to the selection (the sheet's other button) ends following.
        fragment.binding.secondaryActionButton.performClick()
        assertEquals(false, fragment.mapViewModel.followAircraft.value)
    }
}
