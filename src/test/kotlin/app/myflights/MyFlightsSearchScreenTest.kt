package app.myflights

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testing.deviceComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInData
import com.dorvenia.planefinder.standin.StandInServer
import com.google.firebase.messaging.holdPushToken
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.appNavHost
import testing.screenViewModel
import testing.withFragmentActivity

/** Adding a flight from My Flights: the search's suggestion, the date, the flights found on it, tracking the one picked. */
@RunWith(RobolectricTestRunner::class)
class MyFlightsSearchScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()
    private val store = MyFlightsStore(app)

    @Before
    fun emptyStoreAndPushToken() = runBlocking {
        store.saveFlights(emptyList())
        holdPushToken(app, "device-p10-search")
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFlightFoundByItsNumberIsTrackedFromTheSearch() {
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.myFlightsScreen) }
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("No flights added")).fetchSemanticsNodes().isNotEmpty() }

        // The add button of the empty list: the lowest clickable with neither text nor description.
        val unlabelled = SemanticsMatcher("no label") {
            it.config.getOrNull(SemanticsProperties.Text) == null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription) == null &&
                it.config.getOrNull(SemanticsProperties.ToggleableState) == null
        }
        rule.waitUntil(30_000) { rule.onAllNodes(hasClickAction() and unlabelled).fetchSemanticsNodes().isNotEmpty() }
        val add = rule.onAllNodes(hasClickAction() and unlabelled).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }
        rule.onNode(SemanticsMatcher("add button") { it.id == add.id }).performClick()
        rule.waitForIdle()
        // The search opens in My Flights' own host, over the list.
        assertEquals(R.id.myFlightsScreen, navController.currentDestination?.id)

        rule.onNode(hasSetTextAction()).performTextInput("SA101")
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("SA101") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The keyboard's Search action takes the first suggestion.
        rule.onNode(hasSetTextAction()).performImeAction()

        // The date step's calendar; the stand-in's SA101 left an hour ago, on this day at its departure airport.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Search")).fetchSemanticsNodes().isNotEmpty() }
        val day = Instant.ofEpochSecond(StandInData.epochSeconds - 3600).atZone(ZoneId.of("Europe/London")).toLocalDate()
        // The month in view comes first; the next month's page sits beside it.
        rule.onAllNodes(hasText(day.dayOfMonth.toString())).onFirst().performClick()
        rule.onNodeWithText("Search").performScrollTo().performClick()

        rule.waitUntil(30_000) { rule.onAllNodes(hasText("NFD", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("NFD", substring = true)).performClick()
        rule.waitUntil(30_000) { runBlocking { store.flights.first() }.isNotEmpty() }
        assertEquals(listOf("SA101"), runBlocking { store.flights.first() }.map { it.formattedFlightNumber })
        // Back on the list, which now holds the flight.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("In progress")).fetchSemanticsNodes().isNotEmpty() }
    }
}
