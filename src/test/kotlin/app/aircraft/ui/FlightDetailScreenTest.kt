/*
 * Renders FlightDetailScreen in a Compose test activity for aircraft a StandInServer serves, then
 * asserts on the semantics tree: headings, locked cells, the photo viewer, charts, the countdown,
 * ads, timeline and share. Most tests go through open, which uses select to look the flight up,
 * installs a MainActivityViewModel in the activity's ViewModelProvider and selects the aircraft in
 * the activity-scoped AircraftViewModel before setting content. The screen fetches its details
 * asynchronously, so assertions wait through waitForText or waitUntil. Tests that pass permissions
 * write a session to the shared SessionDataStoreManager instance and clear it in a finally block.
 */
package app.aircraft.ui

import android.app.Application
import android.icu.util.TimeZone
import android.os.Looper
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.aircraft.Aircraft
import app.aircraft.AircraftManager
import app.map5.AircraftMarker
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import app.http.ApiEndpoints
import com.dorvenia.planefinder.utils.TimeUtils
import app.auth.Feature
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import app.map2.MarkerSheetViewModel
import app.theme.AppTheme
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import java.time.ZonedDateTime
import ui.aircraft.detail.showTimezoneDifference
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.screenViewModel
import testing.settingsWritten
import testing.withTestActivity
import com.dorvenia.planefinder.proto.pfPlane.ResponseObject as PlanesResponse

/** The aircraft detail the marker sheet opens, for an aircraft the stand-in serves: its details come from the server. */
@RunWith(RobolectricTestRunner::class)
class FlightDetailScreenTest {
    /**
     * The activity of this rule owns the view models that select installs.
     */
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    /**
     * Field initializers run at construction, so the server is up before the rule chain starts.
     */
    private val server = StandInServer.startForApp()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        // The main looper is drained first so work still queued against the server runs before it
        // stops.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    /** Selects the aircraft flying [flightNumber] as the map does (in the screen's aircraft view model). */
    private fun select(flightNumber: String, permissions: List<Int>? = null): Pair<Aircraft, AircraftViewModel> {
        val bytes = runBlocking { JsonV3Api().api.lookupAircraft(flightNumber = flightNumber).bytes() }
        val aircraft = Aircraft(AircraftPollPayload(PlanesResponse.parseFrom(bytes).payload.planesList.single()))
        // The activity's view model with its app-wide observers stopped (no push services here); with
        // [permissions], a live one following a signed-in session that has them.
        val screen = if (permissions == null) screenViewModel(app) else signedIn(permissions)
        // The factory hands back the prepared view model for any class asked for;
        // ViewModelProvider only calls it when the activity has no MainActivityViewModel stored
        // yet, otherwise the existing one is returned.
        ViewModelProvider(rule.activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = screen as T
        })[MainActivityViewModel::class.java]
        // Built through its own factory under the same activity; this instance is the one open
        // passes to the screen.
        val viewModel = ViewModelProvider(rule.activity, AircraftViewModel.viewModelFactory)[AircraftViewModel::class.java]
        // Selection is made on the UI thread.
        rule.runOnUiThread { viewModel.selectAircraft(aircraft) }
        return aircraft to viewModel
    }

    private fun signedIn(permissions: List<Int>): MainActivityViewModel {
        val sessions = SessionDataStoreManager.getInstance(app)
        // Writes a signed-in session carrying the given permission codes.
        runBlocking { sessions.setAuthenticationSession(SessionPayload(1, "token", "user-1", null, null, null, null, null, null, permissions, "android-email")) }
        val viewModel = MainActivityViewModel(sessions, SettingsDataStoreManager.getInstance(app))
        val deadline = System.currentTimeMillis() + 20_000
        // The view model picks the session up asynchronously, so the loop pumps the main looper
        // until authState reports the same permissions, for at most 20 seconds; on timeout it
        // returns anyway and later assertions fail.
        while (viewModel.authState.value.activeSession?.permissions != permissions && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel
    }

    /** Shows the detail screen (its preview sheet when [preview]) of the aircraft flying [flightNumber]. */
    private fun open(flightNumber: String, preview: Boolean, permissions: List<Int>? = null, sheet: MarkerSheetViewModel = MarkerSheetViewModel(), onTimeline: (TimelineMode, String, String?) -> Unit = { _, _, _ -> }): Aircraft {
        val (aircraft, viewModel) = select(flightNumber, permissions)
        // Every navigation callback except the timeline one does nothing here.
        rule.setContent {
            AppTheme {
                FlightDetailScreen(
                    isOpen = preview,
                    viewModel = viewModel,
                    markerSheetViewModel = sheet,
                    onNavigateToTimeline = onTimeline,
                    onNavigateToMyFlights = {},
                    onNavigateToPurchase = {},
                    onNavigateToAirport = {},
                    onNavigateToLivePosition = {},
                    onNavigatePop = {},
                )
            }
        }
        return aircraft
    }

    /**
     * Waits up to 30 seconds for any node whose text contains text as a substring and that also
     * matches within; the default matcher accepts every node.
     */
    private fun waitForText(text: String, within: SemanticsMatcher = SemanticsMatcher("any node") { true }) = rule.waitUntil(30_000) {
        rule.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true) and within).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theDetailShowsTheTypeAndOperatorFromTheServer() {
        open("SA202", preview = false)
        // Under the flight's label: the type code and the operator.
        waitForText("B738 · Sample Airways")
    }

    @Test
    fun lockedFieldsStayLockedForAnUnpaidSession() {
        open("SA202", preview = false)
        waitForText("Tracked via MLAT")
        // The squawk shows its lock, not its value, and the unlock button is offered.
        rule.onNode(hasText("Squawk") and hasContentDescription("Locked")).assertExists()
        // The value 2200 must not appear anywhere on screen.
        rule.onNodeWithText("2200").assertDoesNotExist()
        rule.onNodeWithText("Remove adverts and locks").assertExists()
    }

    @Test
    fun aPhotoOpensTheViewerThatPagesThroughThePhotos() {
        open("SA202", preview = false)
        // Waiting for the second credit means at least two photos have loaded before the first is
        // tapped.
        rule.waitUntil(30_000) { rule.onAllNodesWithContentDescription("Stand-in photographer 2").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Stand-in photographer 1").performClick()
        // In the viewer (the aircraft info card shows the first photo too).
        val inViewer = hasAnyAncestor(isDialog())
        waitForText("© Stand-in photographer 1", inViewer)

        // The first matching image in the viewer is swiped left; the next photo's credit must
        // replace the first one.
        rule.onAllNodes(hasContentDescription("Aircraft image") and inViewer)[0].performTouchInput { swipeLeft() }
        waitForText("© Stand-in photographer 2", inViewer)
        rule.onNode(hasText("© Stand-in photographer 1") and inViewer).assertDoesNotExist()
    }

    @Test
    fun aTapOnThePhotoHidesTheViewersCloseButtonAndCreditAndTheCloseButtonClosesIt() {
        open("SA202", preview = false)
        rule.waitUntil(30_000) { rule.onAllNodesWithContentDescription("Stand-in photographer 1").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Stand-in photographer 1").performClick()
        val inViewer = hasAnyAncestor(isDialog())
        waitForText("© Stand-in photographer 1", inViewer)
        val photo = rule.onAllNodes(hasContentDescription("Aircraft image") and inViewer)[0]
        // A first tap on the photo hides the close button and credit, a second brings them back.
        photo.performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasContentDescription("Close") and inViewer).fetchSemanticsNodes().isEmpty() }
        rule.onNode(hasText("© Stand-in photographer 1") and inViewer).assertDoesNotExist()
        photo.performClick()
        waitForText("© Stand-in photographer 1", inViewer)
        rule.onNode(hasContentDescription("Close") and inViewer).performClick()
        // No dialog left in the tree means the viewer closed.
        rule.waitUntil(30_000) { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theChartAndTheLiveStatusFollowTheFlightPath() {
        val aircraft = open("SA202", preview = false)
        // The map asks for the path of the aircraft it opened the detail for.
        rule.runOnUiThread { AircraftManager.flightPathAircraft.value = aircraft }
        try {
            // Cruising at 36,000 ft: the altitude axis runs to 45,000 ft, labelled in fifths below it.
            waitForText("36,000")
            // The served path begins half an hour ago: the live status counts from its first point.
            waitForText("Live for ")
            // Gathers the text of every node holding the label and joins it, so the regex finds
            // the minutes whichever node carries them.
            val live = rule.onAllNodes(androidx.compose.ui.test.hasText("Live for ", substring = true)).fetchSemanticsNodes()
                .flatMap { it.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.Text) { emptyList() } }.joinToString()
            // 29 to 31 minutes allows a minute either side of the half hour the path spans.
            assertTrue(live, Regex("Live for (29|30|31)m").containsMatchIn(live))
            // A year of 1970 would mean a zero epoch time was formatted; none may show.
            rule.onNodeWithText("1970", substring = true).assertDoesNotExist()
            // The tab is clicked through its semantics action after scrolling it into view.
            rule.onNodeWithText("Ground speed").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            // 460 kt: the speed axis runs to 550 kt.
            waitForText("440")
            // Once the speed tab is chosen, the altitude axis is gone.
            rule.onNodeWithText("36,000").assertDoesNotExist()
        } finally {
            // flightPathAircraft belongs to AircraftManager, not the test, so it is cleared even
            // when an assertion fails.
            rule.runOnUiThread { AircraftManager.flightPathAircraft.value = null }
        }
    }

    @Test
    fun theTrackingDataShowsTheAircraftsReadingsAndLocksTheWeatherForAnUnpaidSession() {
        open("SA202", preview = false)
        waitForText("Tracking data")
        // The open cells carry the served aircraft's callsign; the air data cells stay locked.
        rule.onNodeWithText("Callsign").assertExists()
        waitForText("SMP202")
        rule.onNodeWithText("Indicated air speed").assertExists()
        rule.onNodeWithText("Weather").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // Tapping the weather tab shows the unlock prompt in place of wind data.
        waitForText("Unlock atmospheric data")
        rule.onNodeWithText("No wind data to display").assertDoesNotExist()
    }

    @Test
    fun theFlightInfoShowsTheFlightsProgressAndItsDetails() {
        open("SA202", preview = false)
        // Airborne between Southbay (London time) and Torwick (Berlin time), arriving in an hour.
        waitForText("Flight info")
        waitForText("Landing in")
        rule.onNodeWithText("Details").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        waitForText("+1 h time zone change")
        rule.onNode(hasText("Departure terminal")).assertExists()
        rule.onNodeWithText("Southbay", substring = true).assertExists()
    }

    @Test
    fun aPartHourTimeZoneChangeIsShownAsSuch() {
        // A fixed arrival instant, so the offsets are those in force on that day whenever the test
        // runs.
        val arrival = ZonedDateTime.parse("2026-01-15T12:00Z")
        rule.setContent {
            AppTheme { showTimezoneDifference(TimeZone.getTimeZone("Asia/Kolkata"), "Delhi", TimeZone.getTimeZone("Asia/Kathmandu"), arrival) }
        }
        // Kolkata is UTC+5:30 and Kathmandu UTC+5:45, so 5.75 minus 5.5 prints as 0.25 h.
        rule.onNodeWithText("+0.25 h time zone change").assertExists()
    }

    @Test
    fun theExpandedDetailsCountdownFollowsTheClockEveryTenSeconds() {
        // Sheet state 3 is the fully expanded sheet, as in the banner test.
        open("SA202", preview = false, sheet = MarkerSheetViewModel().apply { sheetState.value = 3 })
        waitForText("Landing in")
        // Read from the unmerged tree, where the countdown's text node stands on its own.
        fun countdown() = rule.onNode(hasText("Landing in", substring = true), useUnmergedTree = true).fetchSemanticsNode()
            .config[SemanticsProperties.Text].joinToString { it.text }
        val before = countdown()
        val clock = TimeUtils.clock
        // TimeUtils.clock is replaced with one twenty minutes ahead and restored in finally, since
        // later tests read the same clock.
        TimeUtils.clock = { clock() + 20 * 60_000L }
        try {
            // Twenty minutes later on the clock: the countdown moves on at the next 10-second refresh.
            rule.mainClock.advanceTimeBy(10_000)
            // Only a change of text is checked, not a particular value.
            rule.waitUntil(30_000) { countdown() != before }
        } finally {
            TimeUtils.clock = clock
        }
    }

    @Test
    fun aPaidSessionSeesTheCodesharesBehindTheirCount() {
        // The locked-fields feature code signs a session in with that permission.
        open("SA202", preview = false, listOf(Feature.LOCKED_INFORMATION_FIELDS.value))
        try {
            waitForText("Flight info")
            rule.onNodeWithText("Details").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            // The codeshare cell shows the count; a tap lists the numbers (Example Air sells the flight as EX8202).
            waitForText("Show 1 match")
            rule.onNodeWithText("Show 1 match").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            waitForText("EX8202")
        } finally {
            // settingsWritten runs the suspending write that signs the session out again.
            settingsWritten { SessionDataStoreManager.getInstance(app).setAuthenticationSession(null) }
        }
    }

    @Test
    fun theAircraftInfoShowsTheTypeAndTheAgesOfTheAirlinesFleet() {
        open("SA202", preview = false, listOf(Feature.LOCKED_INFORMATION_FIELDS.value))
        try {
            waitForText("Aircraft info")
            // The type under the registration (the ICAO type code cell below shows it too).
            rule.onAllNodesWithText("B738")[0].performScrollTo().assertExists()
            // The fleet of the airline's B738s (not its A320): the stand-in's one, first flown in 2014, is one bar.
            rule.onNodeWithText("Age").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            rule.waitUntil(30_000) { rule.onAllNodesWithText("2014").fetchSemanticsNodes().isNotEmpty() }
            // No 2015 bar and no upsell: the fleet chart is shown unlocked with just the one
            // aircraft.
            rule.onNodeWithText("2015").assertDoesNotExist()
            rule.onNodeWithText("Unlock aircraft age and fleet").assertDoesNotExist()
        } finally {
            settingsWritten { SessionDataStoreManager.getInstance(app).setAuthenticationSession(null) }
        }
    }

    @Test
    fun theAircraftInfoShowsTheRegistrationAndLocksTheBuildDetailsForAnUnpaidSession() {
        open("SA202", preview = false)
        waitForText("ICAO type code")
        // performScrollTo fails when no node holds both texts, so it also checks that the
        // registration is there.
        rule.onNode(hasText("Registration") and hasText("XT-SAB")).performScrollTo()
        rule.onNode(hasText("ICAO type code") and hasText("B738")).assertExists()
        rule.onNode(hasText("Line number") and hasContentDescription("Locked")).assertExists()
        // The age tab's dates and build number stay locked too.
        rule.onNodeWithText("Age").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        waitForText("First flight")
        rule.onNode(hasText("Construction number") and hasContentDescription("Locked")).assertExists()
        // In place of the fleet chart: the age upsell.
        rule.onNodeWithText("Unlock aircraft age and fleet").assertExists()
    }

    @Test
    fun theTopBarShowsTheTitleOnceTheHeaderHasScrolledAway() {
        open("SA202", preview = false)
        waitForText("Tracked via MLAT")
        val title = hasText("B738 · Sample Airways")
        assertEquals(1, rule.onAllNodes(title).fetchSemanticsNodes().size)
        rule.onNodeWithText("Tracked via MLAT").performScrollTo()
        // The title first shows once, under the header; with the header scrolled away the top bar
        // shows a second copy, taking the count from 1 to 2.
        rule.waitUntil(30_000) { rule.onAllNodes(title).fetchSemanticsNodes().size == 2 }
    }

    /** The ad views (the banner stand-in) in the activity's views. */
    private fun adViews(view: View = rule.activity.window.decorView): List<AdView> =
        if (view is AdView) listOf(view) else (0 until ((view as? ViewGroup)?.childCount ?: 0)).flatMap { adViews((view as ViewGroup).getChildAt(it)) }

    @Test
    fun theExpandedCardLoadsTheBannerForAnUnpaidSessionAndNoneForAnAdFreeOne() {
        // The sheet fully expanded (state 3), for a session with the ad-free feature.
        val sheet = MarkerSheetViewModel().apply { sheetState.value = 3 }
        open("SA202", preview = false, listOf(Feature.AD_FREE_EXPERIENCE.value), sheet)
        try {
            waitForText("Tracking data")
            // With the ad-free feature, no AdView exists anywhere in the window.
            assertTrue(adViews().isEmpty())
        } finally {
            // Signing out also serves the rest of the test: the same open screen turns into an
            // unpaid one.
            settingsWritten { SessionDataStoreManager.getInstance(app).setAuthenticationSession(null) }
        }
        // Signed out: the card asks the banner slot for an ad.
        rule.waitUntil(30_000) { adViews().any { it.adSize === AdSize.BANNER && it.lastRequest != null } }
    }

    @Test
    fun theTimelineButtonOpensTheTimelineOfTheFlightsNumber() {
        val opened = mutableListOf<Any?>()
        // The trailing lambda is onTimeline; it records mode, key and adshex in call order.
        open("SA202", preview = false) { mode, key, adshex -> opened.addAll(listOf(mode, key, adshex)) }
        waitForText("Timeline")
        rule.onNodeWithText("Timeline").performSemanticsAction(SemanticsActions.OnClick)
        // The key is the flight number and the third value is the aircraft's hex code from the
        // served data.
        assertEquals(listOf(TimelineMode.FLIGHT_NUMBER, "SA202", "4CA1F3"), opened)
    }

    @Test
    fun theShareMenuSharesTheMapViewWithTheFlightsLink() {
        open("SA202", preview = false)
        waitForText("Tracking data")
        // The top bar's share button (an icon without a label) opens the share menu.
        val unlabelledButton = SemanticsMatcher("unlabelled button") {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() &&
                it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty()
        }
        // The last in the top bar's row (level with the back button, after it; the AR button comes before it).
        val back = rule.onNodeWithContentDescription("Back").fetchSemanticsNode().boundsInRoot
        // Keeps buttons whose vertical centre is within a pixel of Back's and that start right of
        // it, then takes the rightmost.
        val share = rule.onAllNodes(unlabelledButton).fetchSemanticsNodes()
            .filter { kotlin.math.abs(it.boundsInRoot.center.y - back.center.y) < 1f && it.boundsInRoot.left > back.left }
            .maxBy { it.boundsInRoot.left }
        // Clicked by semantics id, since the button has no label to match on.
        rule.onNode(SemanticsMatcher("share button") { it.id == share.id }).performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("Share map view").performClick()

        // The share goes out as a chooser that wraps the send intent.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text must end with the flight's web link for its number.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://planefinder.net/flight/number/SA202"))
        // Choosing the menu item also closes the menu.
        rule.onNodeWithText("Share map view").assertDoesNotExist()
    }

    @Test
    fun theMarkerSheetPreviewOpensTheDetailsAndFiltersByRegistration() {
        // Besides supplying the aircraft, select installs the activity's view models and selects
        // it.
        val marker = AircraftMarker(select("SA202").first)
        val opened = mutableListOf<Any>()
        rule.setContent {
            AppTheme {
                // The call passes the marker and a sheet state of 4 as live data; two of its
                // lambdas append whatever they receive to opened, which the last assertion reads
                // in order.
                FlightDetailScreen(true, null, null, MutableLiveData(marker), MutableLiveData(4), { opened += it }, { opened += it }, {}, {})
            }
        }
        waitForText("XT-SAB · B738")
        rule.onNodeWithText("XT-SAB · B738").performClick()
        rule.onNodeWithText("Filter by registration").performClick()
        // The card tap passes the marker and the filter passes the registration, in that order.
        assertEquals(listOf(marker, "XT-SAB"), opened)
    }

    @Test
    fun thePreviewShowsTheRegistrationAndType() {
        // With preview set, the heading puts the registration before the type.
        open("SA202", preview = true)
        waitForText("XT-SAB · B738")
        rule.onNodeWithText("XT-SAB · B738").assertExists()
    }
}
