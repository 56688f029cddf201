package com.dorvenia.planefinder.ui.map

import org.junit.Before
import testing.launchChecksSeen
import testing.runUntil
import testing.startMap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.shadows.ShadowDialog

/** The home map's MapScreen: a tapped crowd marker asks for a receiver there, and "Become a sharer" opens the receiver form. */
@RunWith(RobolectricTestRunner::class)
class ReceiverWantedOnMapTest {
    private val server = StandInServer.startForApp()

    @After
    fun stop() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(view: View?): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The sheet's nodes showing [text]. */
    private fun sheetNodes(text: String) = nodes(ShadowDialog.getLatestDialog()?.window?.decorView)
        .filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    @Before
    fun launchChecksDone() = launchChecksSeen()

    @Test
    fun aCrowdMarkerAsksForAReceiverAndOpensTheForm() {
        val map = startMap()
        val activity = map.requireActivity() as MainActivity

        map.selectItem(ReceiverMarker(ReceiverWantedLocation("r-51", 51.5, -0.12, "coverage")))
        runUntil { sheetNodes("Improve coverage").isNotEmpty() }
        sheetNodes("Become a sharer").single { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()

        runUntil { activity.navController.currentDestination?.id == R.id.receiverFormScreen }
        assertEquals(R.id.receiverFormScreen, activity.navController.currentDestination?.id)
    }
}
