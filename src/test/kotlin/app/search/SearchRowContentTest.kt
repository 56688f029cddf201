package app.search

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.AppTheme
import com.dorvenia.planefinder.utils.PromotedSearchResult
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.withTestActivity

/** The search screen's row contents: a recent search row selects its text; the clear-all, promoted action and back contents show their label or icon. */
@RunWith(RobolectricTestRunner::class)
class SearchRowContentTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun tappingARecentSearchRowSelectsItsText() {
        val picked = mutableListOf<String>()
        rule.setContent {
            AppTheme(dark = false) {
                Row { DismissibleRowContent("SA101") { picked += it }.invoke(this, currentComposer, 0) }
            }
        }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("SA101").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("SA101").performClick()
        rule.waitForIdle()
        assertEquals(listOf("SA101"), picked)
    }

    @Test
    fun buttonContentsShowTheirLabels() {
        val promoted = PromotedSearchResult(listOf("tours"), true, "Tours", "Airport tours", "Book a tour", "https://example.org/tours")
        rule.setContent {
            AppTheme(dark = false) {
                Row {
                    ClearAllButtonContent().invoke(this, currentComposer, 0)
                    ActionButtonContent(promoted).invoke(this, currentComposer, 0)
                }
                BackButtonContent(0).invoke(currentComposer, 0)
            }
        }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Book a tour").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Clear all").assertExists()
        rule.onNodeWithContentDescription("Back").assertExists()
    }
}
