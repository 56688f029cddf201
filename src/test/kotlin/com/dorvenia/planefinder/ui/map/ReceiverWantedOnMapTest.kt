package com.dorvenia.planefinder.ui.map

import org.junit.Before
import testing.runUntil
import testing.drawUntil
import testing.globeOn
import testing.startGlobe
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import app.map5.ReceiverMarker
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.click
import testing.dialogNodes
import testing.withText

/**
 * From the launcher over the stand-in's wanted place rw-2: MainActivity's sync puts its coverage marker on the map, a
 * tap asks for a receiver there, and "Become a sharer" opens the receiver form.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiverWantedOnMapTest {
    private val server = StandInServer.startForApp()

    @After
    fun stop() {
        server.stop()
        MapFragment.savedArguments.remove("latLonZoom")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun mapOverTheWantedPlace() {
        globeOn()
        MapFragment.savedArguments.putString("latLonZoom", "53.40,8.20,10")
    }

    @Test
    fun theWantedPlacesMarkerAsksForAReceiverAndOpensTheForm() {
        val (map, globe) = startGlobe()
        val activity = map.requireActivity() as MainActivity

        // The coverage marker comes among the map's markers (the 2D map, which draws it, never gets ready here; the
        // globe gives it no icon), and a tap on it selects it as MapTapHandler does.
        drawUntil(globe) { map.mapViewModel.previousMarkerIds["receiver_rw-2"] != null }
        map.selectItem(map.mapViewModel.previousMarkerIds["receiver_rw-2"] as ReceiverMarker)
        runUntil { dialogNodes().withText("Improve coverage").isNotEmpty() }
        // A user taps once the sheet is up (its show animation runs on the paused Choreographer's frames).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialogNodes().withText("Become a sharer").single { SemanticsActions.OnClick in it.config }.click()

        runUntil { activity.navController.currentDestination?.id == R.id.receiverFormScreen }
        assertEquals(R.id.receiverFormScreen, activity.navController.currentDestination?.id)
    }
}
