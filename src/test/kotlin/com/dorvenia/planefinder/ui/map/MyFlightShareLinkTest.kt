package com.dorvenia.planefinder.ui.map

import testing.drawUntil
import testing.globeOn
import testing.startGlobe
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.myflights2.MyFlightTracker
import com.dorvenia.planefinder.standin.StandInData
import com.dorvenia.planefinder.standin.StandInServer
import hk.FetchResult
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A shared My Flight link opens the app on the map, which offers the shared flight in the My Flights add sheet. */
@RunWith(RobolectricTestRunner::class)
class MyFlightShareLinkTest {
    private val server = StandInServer.startForApp()

    @Before
    fun setUp() = globeOn()

    @After
    fun stop() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the Compose nodes under [view], as the user reads it. */
    private fun texts(view: View?): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** What the latest dialog (the add sheet) shows. */
    private fun sheetTexts() = texts(ShadowDialog.getLatestDialog()?.window?.decorView)

    @Test
    fun theShareLinkOffersTheSharedFlightInTheAddSheet() {
        // SA101 of the stand-in's data set, shared as MFFlight.buildShareUrl writes it.
        val day = Instant.ofEpochSecond(StandInData.epochSeconds - 3600).atZone(ZoneOffset.UTC).toLocalDate()
        val sa101 = runBlocking { (MyFlightTracker.searchFlight("SA", "101", day) as FetchResult.SuccessResult).value.single() }
        val link = Uri.parse("https://flighttracker.example/share/myflight/mf-1/SA101/${sa101.depSchdTs}")
        val (_, globe) = startGlobe(Intent(Intent.ACTION_VIEW, link))
        drawUntil(globe) { "Add flight" in sheetTexts() }

        // The sheet shows the shared flight, ready to add.
        val shown = sheetTexts()
        assertTrue(shown.toString(), "Add flight" in shown && "SA101" in shown && sa101.arrApt in shown)
    }
}
