package com.dorvenia.planefinder.ui.sfp

import org.junit.Before
import testing.launchChecksSeen
import testing.mapReady
import testing.standIn
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.Lifecycle
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.sfpFullscreenWelcomeSeen
import androidx.navigation.fragment.NavHostFragment
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MapFragment
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.MainThreadTestDispatcher
import testing.runUntil
import testing.composedNodes
import testing.tap
import testing.withText
import geo.math.Vector2
import android.graphics.Bitmap
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import java.lang.reflect.Proxy
import org.robolectric.annotation.GraphicsMode
import app.myflights2.MyFlightTracker
import app.myflights2.MyFlightsStore
import app.myflights2.FlightPhase
import app.myflights2.from
import hk.FetchResult
import java.time.LocalDate

/** Single-flight playback opens from the map (as the search's "Replay flight" item opens it), loads the flight and plays it; fullscreen welcomes once. */
@RunWith(RobolectricTestRunner::class)
class SingleFlightPlaybackFragmentTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.startForApp()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @get:Rule
    @OptIn(ExperimentalTestApi::class)
    val rule = createEmptyComposeRule(MainThreadTestDispatcher())

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the stand-in's past flight flt-4ca1f3 from the map, as the search's "Replay flight" item does, and waits for it to load. */
    private fun openPlayback(): Pair<NavHostFragment, SingleFlightPlaybackFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val map = host.childFragmentManager.primaryNavigationFragment as MapFragment

        map.onShare("flt-4ca1f3", null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val playback = host.childFragmentManager.primaryNavigationFragment as SingleFlightPlaybackFragment
        // The flight comes from the stand-in server on another thread.
        val viewModel = playback.viewModel
        for (i in 0 until 100) {
            if (viewModel.uiStateView.value?.data != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(viewModel.uiStateView.value?.data)
        return host to playback
    }

    @Before
    fun launchChecksDone() = launchChecksSeen()

    @Test
    fun aPastFlightOpensFromTheMapAndPlays() {
        val (_, playback) = openPlayback()
        assertTrue(playback.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        assertEquals("flt-4ca1f3", playback.args.playbackId)
        val viewModel = playback.viewModel
        val start = viewModel.playbackStateView.value!!
        assertEquals(0f, start.progress, 0f)

        viewModel.togglePlayback()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // At 1x the whole path plays in a minute: 3 s move the aircraft a twentieth of the way on.
        val playing = viewModel.playbackStateView.value!!
        assertEquals(0.05f, playing.progress, 0.01f)
        assertTrue(playing.timestamp > start.timestamp)
    }

    @Test
    fun anArrivedFlightFromMyFlightsReplays() {
        // An arrived SA101 as the stand-in's My Flights search hands it out (departure dates are local), tracked before the app starts.
        val found = (0L..2L).flatMap { (runBlocking { MyFlightTracker.searchFlight("SA", "101", LocalDate.now().minusDays(it)) } as FetchResult.SuccessResult).data }
        val flight = found.first { it.playbackId != null && FlightPhase.from(it) == FlightPhase.Arrived }
        runBlocking { MyFlightsStore(androidx.test.core.app.ApplicationProvider.getApplicationContext()).saveFlights(listOf(flight)) }
        CameraUpdateFactory.zza(standIn(ICameraUpdateFactoryDelegate::class.java)) // the detail's map, as Play services sets it up
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.myFlightsScreen)
        // Fingers on the card and on Replay flight, which stands with the route map above the header's Share and Remove flight.
        val root = activity.window.decorView
        fun bounds(text: String) = composedNodes(host.childFragmentManager.primaryNavigationFragment?.view).withText(text).firstOrNull()?.boundsInWindow
        fun finger(text: String) = bounds(text)!!.center.let { tap(root, Vector2(it.x.toDouble(), it.y.toDouble())) }
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); bounds("SA101") != null }
        finger("SA101")
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); bounds("Replay flight") != null && bounds("Share") != null }
        assertTrue(bounds("Replay flight")!!.bottom <= bounds("Share")!!.top)
        finger("Replay flight")

        val playback = host.childFragmentManager.primaryNavigationFragment as SingleFlightPlaybackFragment
        assertEquals(flight.playbackId, playback.args.playbackId)
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); playback.viewModel.uiStateView.value?.data != null }
        val data = playback.viewModel.uiStateView.value!!.data!!
        assertEquals(flight.depApt to flight.arrApt, data.flightInfo?.departureApt to data.flightInfo?.arrivalApt)
        assertEquals(61, data.path?.size)
    }

    @Test
    fun theSheetsSpeedButtonOpensTheSpeedMenuAndTheChosenSpeedPlays() {
        val (_, playback) = openPlayback()
        val viewModel = playback.viewModel
        rule.waitUntil(30_000) { rule.onAllNodesWithText("SA202").fetchSemanticsNodes().isNotEmpty() }

        // The sheet's and the fullscreen mode's controls each carry a speed button on the same view model.
        rule.onAllNodesWithContentDescription("Playback speed 1.0x").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Slowest").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Standard (default)").assertExists()

        rule.onNodeWithText("Slow").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(0.5f, viewModel.playbackSpeedView.value)
        // The menu closes once its sheet is hidden.
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); !viewModel.followState.value }

        // At half speed 4 s of playing move the aircraft a thirtieth of the way on.
        viewModel.togglePlayback()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(1f / 30, viewModel.playbackStateView.value!!.progress, 0.01f)
    }

    @Test
    fun theSpeedMenusCloseButtonKeepsTheSpeed() {
        val (_, playback) = openPlayback()
        val viewModel = playback.viewModel
        viewModel.setFollow(true)
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Slowest").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithContentDescription("Close").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); !viewModel.followState.value }
        assertEquals(1f, viewModel.playbackSpeedView.value)
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Slowest").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theSheetsFlightLinkOpensTheFlightsTimeline() {
        val (host, _) = openPlayback()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Flight timeline").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Flight timeline").performSemanticsAction(SemanticsActions.OnClick)
        shadowOf(Looper.getMainLooper()).idle()

        val entry = host.navController.currentBackStackEntry!!
        assertEquals(R.id.timelineScreen, entry.destination.id)
        assertEquals("SA202", entry.arguments?.getString("identifier"))
    }

    @Test
    fun fullscreenChosenTheFirstTimeShowsTheWelcomeUntilGetStarted() {
        val (_, playback) = openPlayback()
        val viewModel = playback.viewModel

        // The fullscreen button of the playback layout.
        playback.binding.fabSecondary.performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Perfect for sharing").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Accreditation").assertExists()

        rule.onNodeWithText("Get started").performSemanticsAction(SemanticsActions.OnClick)
        // The setting is written on another thread; the view model then goes on on the main looper.
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.fullscreenActive.value == true
        }
        assertEquals(false, viewModel.introState.value)
        val seen = SettingsDataStoreManager.sfpFullscreenWelcomeSeen
        assertEquals(true, runBlocking { viewModel.settingsStore.preferenceFlow(seen, false).first() })
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Perfect for sharing").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theGlobeSwitchOpensTheUpsellForAnUnpaidSession() {
        val (host, playback) = openPlayback()
        mapReady(playback.binding.vMapview)
        // The switch is bound once the map is set up (its settings are read on another thread).
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); playback.binding.vGlobe.hasOnClickListeners() }

        playback.binding.vGlobe.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.purchaseFragment, host.navController.currentDestination!!.id)
        assertEquals(false, playback.viewModel.is3dMode.value)
    }

    @Test
    fun theSheetsCalendarButtonSharesTheFlightsHistoryPage() {
        val (host, _) = openPlayback()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Flight timeline").fetchSemanticsNodes().isNotEmpty() }

        // The calendar button follows the timeline links (the close button comes after it).
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("Flight timeline")) and !hasText("timeline", substring = true))
            .onFirst().performSemanticsAction(SemanticsActions.OnClick)

        val chooser = shadowOf(host.requireActivity()).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://flights.example/data/flight/SA202/history/flt-4ca1f3", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMarkersTurnCompactAtZoom8AndFullSizeAbove() {
        val (_, playback) = openPlayback()
        // The 2D map as Play services runs it: its camera at [zoom], its idle callback run once the user's zoom settles.
        var zoom = 9f
        var idle: zzp? = null
        val sdk = standIn(IGoogleMapDelegate::class.java)
        mapReady(playback.binding.vMapview, Proxy.newProxyInstance(sdk.javaClass.classLoader, arrayOf(IGoogleMapDelegate::class.java)) { _, method, args ->
            when (method.name) {
                "getCameraPosition" -> CameraPosition(LatLng(0.0, 0.0), zoom, 0f, 0f)
                "setOnCameraIdleListener" -> { idle = args[0] as zzp?; null }
                else -> method.invoke(sdk, *(args ?: emptyArray()))
            }
        } as IGoogleMapDelegate)
        runUntil { playback.markerAircraft != null && playback.markerDestinationAirport != null }
        val markers = listOf(playback.markerAircraft!!, playback.markerOriginAirport!!, playback.markerDestinationAirport!!)
        fun iconWidths() = markers.map { ObjectWrapper.unwrap<Bitmap>(it.markerOptions!!.icon!!.zza()).width }

        // The 40 px marker art is drawn full size at 8.5 and at three quarters at zoom 8, not in the selected marker's style.
        zoom = 8.5f; idle!!.zzb(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(40, 40, 40), iconWidths())
        zoom = 8f; idle!!.zzb(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(30, 30, 30), iconWidths())
        assertFalse(markers.any { it.small })
    }
}
