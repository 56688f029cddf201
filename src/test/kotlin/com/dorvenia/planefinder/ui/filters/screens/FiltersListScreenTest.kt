package com.dorvenia.planefinder.ui.filters.screens

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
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
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FiltersListScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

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
    fun theListStaysLockedForAnUnpaidSession() {
        val stored = listOf(Filter(title = "Airline", airlineRule = FilterAirlineRule(listOf("BAW"))))
        var upsells = 0
        var applied: List<Filter>? = null
        var edited = false
        rule.setContent {
            FiltersListScreen(stored, hasFiltersFeature = false, onApply = { applied = it }, onDuplicate = { _, _ -> }, onEdit = { edited = true },
                onUpsell = { upsells++ }, onClose = {})
        }
        rule.onNodeWithText("Premium expired").assertExists()
        rule.onNodeWithText("Apply").assertIsNotEnabled()
        rule.onNodeWithText("Create").performClick()
        rule.onNodeWithText("Airline", useUnmergedTree = true).performClick()
        rule.onNodeWithText("Renew premium").performClick()
        assertEquals(3, upsells)
        assertEquals(null, applied)
        assertEquals(false, edited)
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
