/*
 * Drives rememberSearchState through AirportSearchBar and follows the state name it reports. The
 * state is NavHost while the query is empty, Content when the search function returns hits,
 * NoResults when it returns none, and NavHost again after Clear. The search function records every
 * query it receives and filters two fixed airports by code prefix, so the record shows exactly
 * when searches ran.
 */
package app.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.hasSetTextAction
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.withTestActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "en")
class SearchStateTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun typingSearchesEachNewQueryAndTheStateFollowsItsResults() {
        val searched = mutableListOf<String>()
        var state: AircraftSearchState? = null
        rule.setContent {
            AppTheme(dark = false) {
                val search = rememberSearchState({ q ->
                    searched += q.text
                    // Uppercasing the query makes the prefix match ignore case: "L" gives LHR and
                    // LTN, while "LX" gives none.
                    listOf(MetadataSearchResult("Heathrow", "LHR", 1), MetadataSearchResult("Luton", "LTN", 2))
                        .filter { it.identifier.startsWith(q.text.uppercase()) }
                })
                // Captured so the test can read results outside composition. state!! depends on
                // setContent having run first.
                state = search
                Column {
                    // The bar gets the search state's query, change handler, submit action and
                    // enabled flag.
                    AirportSearchBar(search.query(), search::onQueryChange, { search.onSearch() }, search.isEnabled(), "Search arrivals")
                    Text("state: " + search.state().name)
                }
            }
        }
        rule.onNodeWithText("state: NavHost").assertExists()

        rule.onNode(hasSetTextAction()).performTextInput("L")
        rule.onNodeWithText("state: Content").assertExists()
        assertEquals(listOf("LHR", "LTN"), state!!.results().map { it.identifier })

        rule.onNode(hasSetTextAction()).performTextReplacement("LX")
        rule.onNodeWithText("state: NoResults").assertExists()
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitForIdle()
        // Typing "L" and replacing it with "LX" each run one search. The IME action searches "LX"
        // again, so submitting repeats the current query.
        assertEquals(listOf("L", "LX", "LX"), searched)

        rule.onNodeWithContentDescription("Clear").performClick()
        // Clear empties the query, which brings the state back to NavHost.
        rule.onNodeWithText("state: NavHost").assertExists()
        assertEquals(null, state!!.results)
    }
}
