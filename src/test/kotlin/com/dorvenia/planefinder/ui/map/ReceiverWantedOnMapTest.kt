package com.dorvenia.planefinder.ui.map

import org.junit.Before
import testing.launchChecksSeen
import testing.runUntil
import testing.startMap
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import app.map5.ReceiverMarker
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.ReceiverWantedLocation
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.click
import testing.dialogNodes
import testing.withText

/** The home map's MapScreen: a tapped crowd marker asks for a receiver there, and "Become a sharer" opens the receiver form. */
@RunWith(RobolectricTestRunner::class)
class ReceiverWantedOnMapTest {
    private val server = StandInServer.startForApp()

    @After
    fun stop() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun launchChecksDone() = launchChecksSeen()

    @Test
    fun aCrowdMarkerAsksForAReceiverAndOpensTheForm() {
        val map = startMap()
        val activity = map.requireActivity() as MainActivity

        map.selectItem(ReceiverMarker(ReceiverWantedLocation("r-51", 51.5, -0.12, "coverage")))
        runUntil { dialogNodes().withText("Improve coverage").isNotEmpty() }
        dialogNodes().withText("Become a sharer").single { SemanticsActions.OnClick in it.config }.click()

        runUntil { activity.navController.currentDestination?.id == R.id.receiverFormScreen }
        assertEquals(R.id.receiverFormScreen, activity.navController.currentDestination?.id)
    }
}
