/*
 * Exercises the filter editor in Compose on a bare ComponentActivity, either by handing
 * FilterEditor a FilterState directly or by opening FilterDetailRoute on a filter saved in
 * FiltersDataStoreManager. Tests that go through the store save the filter first, open the route
 * by its id, edit through the UI and press Save. They then poll the store's flow until the saved
 * value appears, since loading and saving both run asynchronously. Tests built on FilterState read
 * the result straight from state.current() or its lists, with no store involved. The class and
 * source searches are reached by navigating the editor's own NavHostController to their routes.
 */
package com.dorvenia.planefinder.ui.filters.screens

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.StateRestorationTester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.filters.ui.FilterEditor
import app.filters.ui.FILTER_DETAIL_ROUTE
import com.dorvenia.planefinder.data.filters.models.PositionSource
import app.filters.ui.FilterState
import app.filters2.FiltersDataStoreManager
import app.ui.filters2.FilterDetailScreenArgs
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterAirportRule
import com.dorvenia.planefinder.data.filters.models.FilterAltitudeRule
import com.dorvenia.planefinder.data.filters.models.FilterRangeValue
import com.dorvenia.planefinder.data.filters.models.FilterSpeedRule
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SpeedUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import filter.matcher.DestinationType
import filter.matcher.Direction
import filter.matcher.FilterBehaviour
import filter.matcher.FilterType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterEditorTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    /**
     * The outer rule registers ComponentActivity with Robolectric's package manager before it
     * evaluates the inner rule. The registration has to come first so that the compose rule, which
     * runs inside it, can resolve and launch that activity.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(rule)

    @Test
    fun leavingWithChangesAsksToDiscard() {
        // A null filter makes this a new filter, which is why the dialog below speaks of
        // discarding a new filter.
        val state = FilterState(null)
        var left = 0
        rule.setContent { FilterEditor(rememberNavController(), null, state, onSave = {}, onBack = { left++ }) }
        state.filterName = "Emergencies"
        // Lets the editor recompose with the name change before back is pressed, so the back
        // handling sees an edited filter.
        rule.waitForIdle()
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("Discard this new filter?").assertExists()
        // Back alone must not leave the editor: onBack only runs once Discard is chosen, taking
        // the counter from 0 to 1.
        assertEquals(0, left)
        rule.onNodeWithText("Discard").performClick()
        assertEquals(1, left)
    }

    @Test
    fun theEditorRefusesToSaveAnEmptyRule() {
        val state = FilterState(null)
        // Adds an airline rule with an empty body, so the rule exists with no airline in it. Save
        // stays disabled until one code is added.
        state.updateFilter(FilterType.Airline) {}
        var saves = 0
        rule.setContent { FilterEditor(rememberNavController(), null, state, onSave = { saves++ }, onBack = {}) }
        rule.onNodeWithText("Save").assertIsNotEnabled()
        state.airlines.add("BAW")
        rule.onNodeWithText("Save").performClick()
        assertEquals(1, saves)
    }

    @Test
    fun editingAnAltitudeRangeAndSavingStoresTheFilter() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = FiltersDataStoreManager(app)
        val low = Filter(title = "Low", altitudeRule = FilterAltitudeRule(listOf(FilterRangeValue(minValue = 1000.0, maxValue = 5000.0))))
        runBlocking { store.saveFilters(listOf(low)) }
        // The route looks the filter up by id, so it edits the stored copy. The value 5000 is
        // shown with a grouping separator, as 5,000.
        rule.setContent { FilterDetailRoute(NavHostController(app), FilterDetailScreenArgs(low.id)) }
        rule.onNodeWithText("5,000").performTextReplacement("8000")
        rule.onNodeWithText("Save").performClick()
        // Saving is asynchronous, so the store is polled until its single altitude range reads
        // 8000. The single() calls expect exactly one filter and one range.
        rule.waitUntil(30_000) { runBlocking { store.filtersFlow.first() }.single().altitudeRule?.values?.single()?.maxValue == 8000.0 }
        // The title is unchanged and the list still holds one filter, so Save updated the filter
        // rather than appending a copy.
        assertEquals(listOf("Low"), runBlocking { store.filtersFlow.first() }.map { it.title })
    }

    @Test
    fun anEditStillCountsAsAChangeOnceTheEditorIsRestored() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = FiltersDataStoreManager(app)
        val low = Filter(title = "Low", altitudeRule = FilterAltitudeRule(listOf(FilterRangeValue(minValue = 1000.0, maxValue = 5000.0))))
        runBlocking { store.saveFilters(listOf(low)) }
        val restoration = StateRestorationTester(rule)
        restoration.setContent { FilterDetailRoute(NavHostController(app), FilterDetailScreenArgs(low.id)) }
        rule.onNodeWithText("5,000").performTextReplacement("8000")
        // As on a rotation: the edit comes back from its saved form, and Save stays on for it.
        restoration.emulateSavedInstanceStateRestore()
        rule.onNodeWithText("8,000").assertExists()
        // Save staying enabled shows that the editor still compares the restored 8000 with the
        // stored 5000 and counts the difference as a change.
        rule.onNodeWithText("Save").assertIsEnabled()
    }

    @Test
    fun aRangeTypedBackwardsIsSwappedOnLeavingTheField() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = FiltersDataStoreManager(app)
        val low = Filter(title = "Low", altitudeRule = FilterAltitudeRule(listOf(FilterRangeValue(minValue = 1000.0, maxValue = 5000.0))))
        runBlocking { store.saveFilters(listOf(low)) }
        rule.setContent { FilterDetailRoute(NavHostController(app), FilterDetailScreenArgs(low.id)) }
        rule.onNodeWithText("1,000").performTextReplacement("9000")
        // Typing 9000 as the minimum leaves the range at 9000 to 5000. The IME action leaves the
        // field, and the editor then swaps the ends to minimum 5000 and maximum 9000, as the two
        // checks below expect.
        rule.onNodeWithText("9,000").performImeAction()
        rule.waitForIdle()
        rule.onNodeWithText("Save").performClick()
        rule.waitUntil(30_000) { runBlocking { store.filtersFlow.first() }.single().altitudeRule?.values?.single()?.minValue == 5000.0 }
        assertEquals(9000.0, runBlocking { store.filtersFlow.first() }.single().altitudeRule?.values?.single()?.maxValue)
    }

    @Test
    fun theAirportBlockShowsAStoredCountryAndSavesItsNewDirection() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = FiltersDataStoreManager(app)
        val country = Filter(title = "Examplia",
            airportRule = FilterAirportRule(listOf(DestinationDescriptor(DestinationType.Country, Direction.Both, "XE"))))
        runBlocking { store.saveFilters(listOf(country)) }
        rule.setContent { FilterDetailRoute(NavHostController(app), FilterDetailScreenArgs(country.id)) }
        // The stored filter is read from the store before the editor shows it.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Any airport in XE").fetchSemanticsNodes().isNotEmpty() }
        // The direction chip reads All for Direction.Both. Tapping it offers the directions, and
        // choosing Departures is expected to store Direction.Outbound.
        rule.onNodeWithText("All").performClick()
        rule.onNodeWithText("Departures").performClick()
        rule.onNodeWithText("Save").performClick()
        rule.waitUntil(30_000) {
            runBlocking { store.filtersFlow.first() }.single().airportRule?.values?.single()?.direction == Direction.Outbound
        }
    }

    @Test
    fun swipingAnAirportRowAwayDropsItFromTheRule() {
        val xe = DestinationDescriptor(DestinationType.Country, Direction.Both, "XE")
        val xt = DestinationDescriptor(DestinationType.Country, Direction.Both, "XT")
        // The state is built from a filter with two country rows, XE then XT, and no store is
        // involved.
        val state = FilterState(Filter(title = "Two", airportRule = FilterAirportRule(listOf(xe, xt))))
        rule.setContent { FilterEditor(rememberNavController(), null, state, onSave = {}, onBack = {}) }
        rule.onNodeWithText("Any airport in XE").performTouchInput { swipeLeft() }
        rule.waitForIdle()
        // Only XT may remain, so the swipe removed exactly the swiped row and kept the other.
        assertEquals(listOf(xt), state.current().airportRule?.values)
    }

    @Test
    fun pickingAClassInTheClassSearchAddsTheClassRule() {
        val state = FilterState(null)
        lateinit var nav: NavHostController
        // nav is assigned during composition, so it is only used after setContent, inside
        // runOnUiThread.
        rule.setContent { nav = rememberNavController(); FilterEditor(nav, null, state, onSave = {}, onBack = {}) }
        rule.runOnUiThread { nav.navigate("search/Classes") }
        rule.onNodeWithText("Military").performClick()
        rule.onNodeWithText("Apply").performClick()
        rule.waitForIdle()
        // After Apply the editor is back on screen with Classes as its only active type, and the
        // Military choice still shows there.
        assertEquals(16, state.current().classRule?.value)
        assertEquals(listOf(FilterType.Classes), state.activeTypes.toList())
        rule.onNodeWithText("Military").assertExists()
    }

    @Test
    fun pickingASourceInTheSourceSearchMakesTheSourceRule() {
        val state = FilterState(null)
        lateinit var nav: NavHostController
        rule.setContent { nav = rememberNavController(); FilterEditor(nav, null, state, onSave = {}, onBack = {}) }
        rule.runOnUiThread { nav.navigate("search/Source") }
        rule.onNodeWithText("MLAT").performClick()
        rule.onNodeWithText("Apply").performClick()
        rule.waitForIdle()
        assertEquals(listOf(PositionSource.MLAT), state.current().sourceRule?.values)
        // Apply sets the source rule and also returns the navigation from the search to the
        // editor's detail route.
        assertEquals(FILTER_DETAIL_ROUTE, nav.currentDestination?.route)
    }

    @Test
    fun choosingHighlightInTheBehaviourScreenTintsTheFilter() {
        val state = FilterState(null)
        rule.setContent { FilterEditor(rememberNavController(), null, state, onSave = {}, onBack = {}) }
        rule.onNodeWithText("Behaviour").performClick()
        // The colour option only appears once Highlight is chosen, and choosing it sets the
        // behaviour to Tint.
        rule.onNodeWithText("Highlight colour").assertDoesNotExist()
        rule.onNodeWithText("Highlight").performClick()
        rule.onNodeWithText("Highlight colour").assertExists()
        assertEquals(FilterBehaviour.Tint, state.current().behaviour)
    }

    @Test
    fun storedRangesShowInTheChosenUnits() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = FiltersDataStoreManager(app)
        val settings = SettingsDataStoreManager(app)
        val fast = Filter(
            title = "Fast",
            speedRule = FilterSpeedRule(listOf(FilterRangeValue(minValue = 100.0, maxValue = 200.0))),
            altitudeRule = FilterAltitudeRule(listOf(FilterRangeValue(minValue = 1000.0, maxValue = 2000.0))),
        )
        // The filter and the metric units are stored before the route opens, so both are read when
        // it loads.
        runBlocking {
            store.saveFilters(listOf(fast))
            settings.putSetting(SettingsDataStoreManager.speedUnit, SpeedUnit.KILOMETERS_PER_HOUR.name)
            settings.putSetting(SettingsDataStoreManager.altitudeUnit, AltitudeUnit.METERS.name)
        }
        rule.setContent { FilterDetailRoute(NavHostController(app), FilterDetailScreenArgs(fast.id)) }
        // 100 to 200 knots in km/h, 1000 to 2000 feet in metres.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("370.4").fetchSemanticsNodes().isNotEmpty() }
        // The speed values follow 100 × 1.852 = 185.2 and 200 × 1.852 = 370.4. The altitude texts
        // are the app's own rendering of 1000 and 2000 feet in metres.
        rule.onNodeWithText("185.2").assertExists()
        rule.onNodeWithText("304.804").assertExists()
        rule.onNodeWithText("609.607").assertExists()
        // Waits until exactly two km/h labels are present, so the unit labels follow the setting
        // as well as the numbers.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("km/h").fetchSemanticsNodes().size == 2 }
        // Puts the unit settings back to knots and feet once the checks have passed.
        runBlocking {
            settings.putSetting(SettingsDataStoreManager.speedUnit, SpeedUnit.KNOTS.name)
            settings.putSetting(SettingsDataStoreManager.altitudeUnit, AltitudeUnit.FEET.name)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun theRuleMenuAddsAnAltitudeRuleToFillIn() {
        // The editor's rule menu as its "Add rule" button opens it (the button hides while the
        // keyboard shows, and the host window here never reports the keyboard gone).
        val state = FilterState(null)
        // showSheet starts true so the test can see the sheet close itself after a choice.
        val showSheet = mutableStateOf(true)
        // One zero-valued float state is shared by all seven offset parameters.
        val offset = mutableFloatStateOf(0f)
        rule.setContent {
            FilterTypeSheetContent(state, rememberCoroutineScope(), rememberScrollState(), rememberModalBottomSheetState(),
                rememberNavController(), showSheet, offset, offset, offset, offset, offset, offset, offset)
        }
        rule.onNodeWithText("Altitude").performClick()
        rule.waitForIdle()
        // Choosing Altitude makes it the only active type, with one empty range to fill in, and
        // sets showSheet to false.
        assertEquals(listOf(FilterType.Altitude), state.activeTypes.toList())
        assertEquals(1, state.altitudes.size)
        assertEquals(false, showSheet.value)
    }
}
