package com.dorvenia.planefinder.ui.map

import testing.composedNodes
import testing.drawUntil
import testing.fingerOn
import testing.fingerOnScreen
import testing.globeOn
import testing.runUntil
import testing.settingsWritten
import testing.startGlobe
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.myflights2.MyFlightTracker
import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInData
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.google.firebase.messaging.holdPushToken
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
import org.robolectric.annotation.Config

/**
 * A shared My Flight link opens the app on the map, which offers the shared flight in the My Flights add sheet, every tap
 * a finger: added to My Flights, or, signed out with one flight stored, refused with Go premium to the purchase screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MyFlightShareLinkTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()
    private val store = MyFlightsStore(app)
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        globeOn()
        // The globe's welcome, seen on an earlier start (it would take the fingers of the first test in a JVM).
        settingsWritten { putSetting(SettingsDataStoreManager.map3dWelcomeSeen, true) }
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
        val (activity, sa101) = openSharedSa101()

        // The sheet shows the shared flight, ready to add, in a shared flight's words.
        val shown = sheetTexts()
        assertTrue(shown.toString(), "Shared flight" in shown && "Add shared flight" in shown && "SA101" in shown && sa101.arrApt in shown)
        fingerOn("Add shared flight")
        runUntil { stored().isNotEmpty() }
        assertEquals(listOf("SA101"), stored())
        // Flight added -> View My Flights -> My Flights -> the back key: the map, the sheet gone, its bottom bar answers a finger.
        fingerOn("View My Flights")
        val nav = activity.navController
        runUntil { nav.currentDestination?.id == R.id.myFlightsScreen }
        activity.onBackPressedDispatcher.onBackPressed()
        fingerOn("Settings")
        runUntil { nav.currentDestination?.id == R.id.settingsScreen }
        assertEquals(false to R.id.settingsScreen, ShadowDialog.getLatestDialog()?.isShowing to nav.currentDestination?.id)
    }

    @Test
    fun signedOutWithOneFlightStoredGoPremiumOpensThePurchaseScreen() {
        runBlocking { store.saveFlights(listOf(flight("202"))) }
        val (activity, _) = openSharedSa101()

        fingerOn("Add shared flight")
        runUntil { "Go premium" in sheetTexts() }
        assertTrue(sheetTexts().toString(), "Free limit reached" in sheetTexts() && "View My Flights" !in sheetTexts())
        fingerOn("Go premium")
        val nav = activity.navController
        runUntil { nav.currentDestination?.id == R.id.purchaseFragment }
        assertEquals(R.id.purchaseFragment to "MyFlightsQuickAdd", nav.currentDestination?.id to nav.currentBackStackEntry?.arguments?.getString("upsellType"))
        assertEquals(listOf("SA202"), stored())
        // Its close X (its one button), then the bottom bar's Settings, each a finger: the map's own window takes the second.
        val close = composedNodes(ShadowDialog.getLatestDialog().window!!.decorView).single { SemanticsActions.OnClick in it.config }.boundsInWindow.center
        fingerOnScreen(close.x, close.y)
        fingerOn("Settings")
        runUntil { nav.currentDestination?.id == R.id.settingsScreen }
        assertEquals(R.id.settingsScreen, nav.currentDestination?.id)
    }
}

