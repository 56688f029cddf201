/*
 * Compose pieces for the airport filter screens, built from lazy lists and the shared
 * FilterScreen. The search screen builds a search state whose queries run the airport search in
 * the screen's coroutine context. It feeds that state into FilterScreen and turns on searching
 * only once the selected destinations differ from those first shown.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import components.TitledListSection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.filters.ui.FilterCategory
import app.ui.filters.FilterScreen
import app.filters.ui.FilterState
import app.ui2.flagImage as Flag
import app.ui2.rememberSearchState
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import filter.matcher.DestinationType
import kotlinx.coroutines.withContext

/**
 * Draws the flag for title at a fixed 24 by 16 dp; a null title is passed through as is.
 */
@Composable
fun Label(title: String?) {
    Flag(
        title,
        Modifier.size(width = 24.dp, height = 16.dp)
    )
}

@Composable
fun ResultsList(
    results: List<DestinationDescriptor>,
    checked: (DestinationDescriptor) -> Unit,
    countryChecked: (String) -> Unit,
    onCheckedChanged: (DestinationType, String, Boolean) -> Unit,
    contentPadding: PaddingValues,
) {
    // Each result becomes a section showing its label and identifier, and tapping it calls
    // checked; the lambda is kept until one of the keys changes.
    val content = remember(results, countryChecked, checked, onCheckedChanged) {
        { scope: LazyListScope -> scope.items(results) { TitledListSection(it.label(), it.identifier, onClick = { checked(it) }) } }
    }
    LazyColumn(
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * A lazy list whose content is built for [navController].
 */
@Composable
fun NavHostContent(
    navController: NavHostController,
    contentPadding: PaddingValues
) {
    // FilterListContent3 is built once per navController, and the wrapper drops its result so it
    // fits LazyColumn's Unit content type.
    val content = remember(navController) { FilterListContent3(0, navController) }.let { c -> { scope: LazyListScope -> c(scope); Unit } }
    LazyColumn(
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * A composable that allows the user to search for airports.
 */
@Composable
fun AirportSearchScreen(
    state: FilterState,
    navHostController: NavHostController
) {

    val scope = rememberCoroutineScope()

    // Selection when the screen was first shown, compared with the current one to tell whether it changed.
    val initialSelection = rememberSaveable { state.selectedDestinations.toList().toString() }
    // Comparing the string forms of the lists treats the same items in the same order as
    // unchanged; for example, [A, B] becoming [B, A] counts as a change.
    val enabled = initialSelection != state.selectedDestinations.toList().toString()

    // Each query runs the airport search block within the context of the screen's coroutine scope.
    val searchState = rememberSearchState({ query: TextFieldValue ->
        withContext(scope.coroutineContext, AirportSearchEmitter(query))
    }, null)

    val title = stringResource(id = R.string.search_airports)
    FilterScreen(
        state = state,
        resultState = searchState,
        filterCategory = FilterCategory.Airport,
        navController = navHostController,
        shouldSearch = enabled,
        title = title
    ) {
        // The list content is built from the search state, controller and filter state, then
        // invoked with the value FilterScreen passes in.
        FiltersListContent(searchState, navHostController, state)(it)
    }
}
