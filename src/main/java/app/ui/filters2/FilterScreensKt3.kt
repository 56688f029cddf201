package app.ui.filters2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import com.dorvenia.planefinder.R
import app.filters.ui.FilterCategory
import app.ui.filters.FilterScreen
import app.filters.ui.FilterState
import app.ui2.rememberSearchState
import airlines.AirlineRepository
import kotlinx.coroutines.withContext

/**
 * Checked state comes from the checked callback on every composition. The list keeps no selection
 * of its own.
 */
@Composable
fun CheckboxList(
    results: List<String>,
    checked: (String) -> Boolean,
    onCheckedChanged: (String, Boolean) -> Unit,
    contentPadding: PaddingValues
) {
    LazyColumn(contentPadding = contentPadding) {
        items(results) { result ->
            Checkbox(
                checked = checked(result),
                onCheckedChange = { isChecked ->
                    onCheckedChanged(result, isChecked)
                },
            )
            Text(result)
        }
    }
}

/**
 * Shows matching airlines as checkboxes once a search has results, otherwise the search shortcuts.
 */
@Composable
fun AirlineSearchScreen(
    state: FilterState,
    navHostController: NavHostController
) {
    // Airline picks as they were when the screen was first shown; any difference means they were edited
    val query = rememberSaveable { state.selectedAirlines.toList().toString() }
    val coroutineScope = rememberCoroutineScope()
    // The search function is remembered per coroutine scope, so rememberSearchState gets the same
    // function across recompositions. The repository lookup runs in that scope's context.
    val searchState = rememberSearchState(
        remember<suspend (TextFieldValue) -> Any?>(coroutineScope) {
            { value ->
                withContext(coroutineScope.coroutineContext) {
                    AirlineRepository.searchAirlines(value.text)
                }
            }
        },
        null
    )
    // shouldSearch (Apply enabled) becomes true only once the current picks differ from the value saved
    // when the screen first appeared.
    FilterScreen(
        state = state,
        resultState = searchState,
        filterCategory = FilterCategory.Airline,
        navController = navHostController,
        shouldSearch = query != state.selectedAirlines.toList().toString(),
        title = stringResource(R.string.search_airlines)
    ) { innerPadding ->
        val results = searchState.results
        // Null means no search has produced results yet, so the navigation shortcuts are shown. An
        // empty list still takes this branch and shows no rows.
        if (results != null) {
            ResultsList(results, state, innerPadding)
        } else {
            FilterNavigation(navHostController, innerPadding)
        }
    }

}

@Composable
fun FilterNavigation(navHostController: NavHostController, contentPadding: PaddingValues) {
    LazyColumn(contentPadding = contentPadding) {
        searchShortcuts(navHostController)
    }
}
