package com.dorvenia.planefinder.ui.airport.board

import androidx.activity.ComponentActivity
import android.content.Context
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.airport.board.AirportBoardNavHost
import app.airport.board.AirportBoardSearchScreen
import app.sheet.SheetHost
import androidx.compose.runtime.currentComposer
import app.airport.board.PurchaseAction
import app.auth.SessionDataStoreManager
import purchase.TimelineAction
import androidx.compose.ui.test.hasSetTextAction
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithContentDescription
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import app.http.ApiEndpoints
import app.theme.AppTheme
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.withTestActivity
import testing.screenViewModel

/** The departures board of an airport the stand-in server serves, and its search. */
@RunWith(RobolectricTestRunner::class)
class AirportBoardScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    companion object {
        // One server for the class.
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer.startForApp()
        }

        @AfterClass @JvmStatic
        fun stop() {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
    }

    private var tracked: String? = null

    // A card's buttons may sit below the fold of the test display or under the search button: click them through their action.
    private fun tap(text: String) {
        rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun showBoard(viewModel: AirportBoardViewModel, direction: AirportDirection = AirportDirection.DEPARTURES) {
        rule.setContent {
            AppTheme(dark = false) {
                AirportBoardContent("SBY", direction, null, viewModel, rememberNavController(),
                    onTrack = { tracked = it.liveAdshex })
            }
        }
        rule.waitUntil(30_000) { rule.onAllNodesWithText(if (direction == AirportDirection.DEPARTURES) "Departed" else "Arrived").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun boardListsTheAirportsDeparturesUnderDeparted() {
        showBoard(AirportBoardViewModel())
        // Still to leave Southbay: the Example Air aircraft's leg back to Torwick; the flight that
        // left is under Departed.
        rule.onNodeWithText("EX411").assertExists()
        rule.onNodeWithText("Departed").performClick()
        rule.onNodeWithText("• Torwick", substring = true).assertExists()
        rule.onNodeWithText("SA202").assertExists()

        // The flight is airborne, so once its card is selected it can be followed live on the map
        // by its transponder.
        rule.onNodeWithText("LIVE", ignoreCase = true).assertExists()
        tap("Select")
        tap("Open")
        assertEquals("4CA1F3", tracked)
    }

    @Test
    fun arrivalsBoardListsTheFlightsLandingThereWithTheirTerminal() {
        showBoard(AirportBoardViewModel(), AirportDirection.ARRIVALS)
        // Example Air's flight from Torwick lands at Southbay in an hour, at its terminal 2, on time.
        rule.onNodeWithText("Arrivals").assertExists()
        rule.onNodeWithText("EX411").assertExists()
        rule.onNodeWithText("• Torwick", substring = true).assertExists()
        rule.onNodeWithText("On time").assertExists()
        rule.onNodeWithText("Baggage").assertExists()
        rule.onNodeWithText("2").assertExists()
    }

    @Test
    fun terminalFilterNarrowsTheBoard() {
        showBoard(AirportBoardViewModel())
        // Sample Airways leaves from terminal 1, Example Air from terminal 2.
        rule.onNodeWithText("EX411").assertExists()
        // The terminal sheet lists the board's terminals; choosing one narrows the board to it.
        rule.onNodeWithText("All terminals").performClick()
        rule.onNodeWithText("1").performClick()
        rule.onNodeWithText("Done").performClick()
        // The sheet closes and the chip names the chosen terminal.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Terminals").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("1").assertExists()
        rule.onNodeWithText("EX411").assertDoesNotExist()
        rule.onNodeWithText("No flights to show").assertExists()
        rule.onNodeWithText("Departed").performClick()
        rule.onNodeWithText("SA202").assertExists()
    }

    private fun showNavHost(
        onPurchase: (PurchaseAction) -> Unit = {},
        onTimeline: (app.airport.board.TimelineAction) -> Unit = {},
    ) {
        val main = screenViewModel(ApplicationProvider.getApplicationContext())
        rule.setContent {
            AppTheme(dark = false) {
                AirportBoardNavHost(rememberNavController(), "SBY", AirportDirection.DEPARTURES, null, AirportBoardViewModel(),
                    onPerformance = {}, onTrack = {}, onPurchase = onPurchase, onTimeline = onTimeline, mainViewModel = main)
            }
        }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Departed").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun boardSearchFindsUpcomingFlightsByTheirOtherAirportAndShowsTheEmptyStateWithoutAMatch() {
        // The upcoming tab's search button pushes the search over the loaded board.
        showNavHost()
        rule.onNodeWithContentDescription("Search").performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Departed").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("EX411").assertDoesNotExist()

        // Example Air's upcoming flight goes to Torwick; Sample Airways' flight to Torwick has left
        // (recent flights are not searched).
        rule.onNode(hasSetTextAction()).performTextInput("torw")
        rule.waitUntil(30_000) { rule.onAllNodesWithText("EX411").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("SA202").assertDoesNotExist()

        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("Everdale")
        rule.waitUntil(30_000) { rule.onAllNodesWithText("No flights match your search").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("EX411").assertDoesNotExist()
    }

    @Test
    fun boardSearchTakesTheAirportFromTheSourceItIsGiven() {
        var asked = false
        rule.setContent {
            AppTheme(dark = false) {
                SheetHost(window = null, onDismiss = {}) {
                    AirportBoardSearchScreen(rememberNavController(), "SBY", AirportDirection.DEPARTURES, {}, {}, {},
                        { asked = true; null }, AirportBoardViewModel(), currentComposer, 0)
                }
            }
        }
        rule.waitForIdle()
        assertTrue(asked)
    }

    @Test
    fun withoutAdFreeTheBoardShowsABannerWhosePromptOpensThePurchase() {
        // No one is signed in: ads are shown.
        var purchase: PurchaseAction? = null
        showNavHost(onPurchase = { purchase = it })
        rule.onNodeWithText("Say goodbye to ads", substring = true).assertExists()
        rule.onNodeWithText("Go premium").performClick()
        assertEquals(TimelineAction.AirportBoard.name, purchase?.upsellType)
    }

    @Test
    fun aSelectedFlightOpensItsTimelineByFlightNumber() {
        var timeline: app.airport.board.TimelineAction? = null
        showNavHost(onTimeline = { timeline = it })
        tap("Select")
        tap("Timeline")
        assertEquals(TimelineMode.FLIGHT_NUMBER, timeline?.mode)
        assertEquals("EX411", timeline?.identifier)
    }
}
