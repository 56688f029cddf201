package com.dorvenia.planefinder.ui.map

import testing.composedNodes
import testing.drawUntil
import testing.globeOn
import testing.runUntil
import testing.startGlobe
import testing.tap
import testing.withText
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import app.myflights2.MyFlightTracker
import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.standin.StandInData
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.google.firebase.messaging.holdPushToken
import geo.math.Vector2
import hk.FetchResult
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A shared My Flight link opens the app on the map, which offers the shared flight in the My Flights add sheet, every tap
 * a finger: added to My Flights, or, signed out with one flight stored, refused with Go premium to the purchase screen.
 */
@RunWith(RobolectricTestRunner::class)
class MyFlightShareLinkTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()
    private val store = MyFlightsStore(app)
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        globeOn()
        runBlocking { store.saveFlights(emptyList()) }
        holdPushToken(app, "device-f20")
    }

    @After
    fun stop() {
        started?.pause()?.stop()?.destroy()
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

    /** A finger down and up at the centre of [text] in the add sheet's window, once the sheet has come to rest. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun finger(text: String) {
        val window = { ShadowDialog.getLatestDialog()?.window?.decorView }
        // Laid out first, as a device's frame does (the add sheet's window is laid out no other way here).
        fun laidOut(view: View?): Unit = if (view is RootForTest) view.measureAndLayoutForTest() else (view as? ViewGroup)?.children?.forEach(::laidOut) ?: Unit
        val at = { window().also(::laidOut).let { composedNodes(it).withText(text).firstOrNull()?.boundsInWindow?.takeUnless { b -> b.isEmpty }?.center } }
        var last: Any? = null
        runUntil { at().let { (it != null && it == last).also { _ -> last = it } } }
        checkNotNull(at()) { "no \"$text\" in the sheet: ${sheetTexts()}" }.let { tap(window()!!, Vector2(it.x.toDouble(), it.y.toDouble())) }
    }

    /** The stand-in's flight [number] of SA, by its scheduled departure. */
    private fun flight(number: String): MFFlight {
        val day = Instant.ofEpochSecond(StandInData.epochSeconds - 3600).atZone(ZoneOffset.UTC).toLocalDate()
        return runBlocking { (MyFlightTracker.searchFlight("SA", number, day) as FetchResult.SuccessResult).value.single() }
    }

    /** SA101 shared as MFFlight.buildShareUrl writes it, opened from MainActivity; its add sheet shown. */
    private fun openSharedSa101(): Pair<MainActivity, MFFlight> {
        val sa101 = flight("101")
        val link = Uri.parse("https://flighttracker.example/share/myflight/mf-1/SA101/${sa101.depSchdTs}")
        val (map, globe) = startGlobe(Intent(Intent.ACTION_VIEW, link)) { started = it }
        drawUntil(globe) { "Add shared flight" in sheetTexts() }
        return map.requireActivity() as MainActivity to sa101
    }

    private fun stored() = runBlocking { store.flights.first() }.map { it.formattedFlightNumber }

    @Test
    fun theShareLinkOffersTheSharedFlightInTheAddSheet() {
        val (_, sa101) = openSharedSa101()

        // The sheet shows the shared flight, ready to add, in a shared flight's words.
        val shown = sheetTexts()
        assertTrue(shown.toString(), "Shared flight" in shown && "Add shared flight" in shown && "SA101" in shown && sa101.arrApt in shown)
        finger("Add shared flight")
        runUntil { stored().isNotEmpty() }
        assertEquals(listOf("SA101"), stored())
    }

    @Test
    fun signedOutWithOneFlightStoredGoPremiumOpensThePurchaseScreen() {
        runBlocking { store.saveFlights(listOf(flight("202"))) }
        val (activity, _) = openSharedSa101()

        finger("Add shared flight")
        runUntil { "Go premium" in sheetTexts() }
        assertTrue(sheetTexts().toString(), "Free limit reached" in sheetTexts() && "View My Flights" !in sheetTexts())
        finger("Go premium")
        val nav = activity.navController
        runUntil { nav.currentDestination?.id == R.id.purchaseFragment }
        assertEquals(R.id.purchaseFragment to "MyFlightsQuickAdd", nav.currentDestination?.id to nav.currentBackStackEntry?.arguments?.getString("upsellType"))
        assertEquals(listOf("SA202"), stored())
    }
}

