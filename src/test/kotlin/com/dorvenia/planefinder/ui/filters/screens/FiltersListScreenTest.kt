package com.dorvenia.planefinder.ui.filters.screens

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.fragment.app.FragmentActivity
import app.filters2.FiltersDataStoreManager
import com.dorvenia.planefinder.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import testing.appNavHost
import testing.screenViewModel
import testing.withFragmentActivity
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterAirlineRule
import filter.matcher.FilterType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FiltersListScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun togglingAFilterAndApplyingHandsBackTheChangedList() {
        val stored = listOf(Filter(title = "Airline", airlineRule = FilterAirlineRule(listOf("BAW"))), Filter(title = "Low"))
        var applied: List<Filter>? = null
        rule.setContent {
            FiltersListScreen(stored, hasFiltersFeature = true, onApply = { applied = it }, onDuplicate = { _, _ -> }, onEdit = {}, onUpsell = {}, onClose = {})
        }
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.onNodeWithText("Apply").performClick()
        assertEquals(listOf(false, true), applied?.map { it.active })
        assertEquals(stored.map { it.id }, applied?.map { it.id })
    }

    @Test
    fun theFiltersDestinationStaysLockedForAnUnpaidSession() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        runBlocking { FiltersDataStoreManager(app).saveFilters(listOf(Filter(title = "Airline", airlineRule = FilterAirlineRule(listOf("BAW"))))) }
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.filtersScreen) }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Premium expired").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Apply").assertIsNotEnabled()
        rule.onNodeWithText("Airline", useUnmergedTree = true).performClick()
        rule.waitForIdle()
        assertEquals(R.id.purchaseFragment, navController.currentDestination?.id)
    }

    @Test
    fun theEditorRefusesToSaveAnEmptyRule() {
        val state = FilterState(null)
        state.updateFilter(FilterType.Airline) {}
        var saves = 0
        rule.setContent { SaveAction(isNew = true, hasChanges = true, isEmpty = false, onSaveClick = { saves++ }, state = state) }
        rule.onNodeWithText("Save").assertIsNotEnabled()
        state.airlines.add("BAW")
        rule.onNodeWithText("Save").performClick()
        assertEquals(1, saves)
    }
}
