package app.myflights

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flights.SearchType
import app.flights.searchField
import app.ui2.MetadataSearchResult
import com.dorvenia.planefinder.R

/** The My Flights search page: a back button beside the search fields, the step's content below. */
@Composable
fun MyFlightsSearchScaffold(
    navigationIcon: ImageVector,
    onBack: () -> Unit,
    header: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // One composition with the fields, so the screen's first focus request finds them.
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.Top) {
            IconButton(onClick = onBack) { Icon(navigationIcon, contentDescription = stringResource(R.string.back)) }
            Column(modifier = Modifier.weight(1f)) { header() }
        }
        content(PaddingValues())
    }
}

/** The two search fields; each takes the kind of text the search now expects and searches as it changes. */
@Composable
fun SearchFields(
    viewModel: MyFlightsSearchViewModel,
    suggestions: State<List<MetadataSearchResult>>,
    activeField: State<FocusedQuery?>,
    secondaryQuery: State<Pair<SearchType, String>>,
    primaryFocusRequester: FocusRequester,
    secondaryFocusRequester: FocusRequester,
    primaryQuery: State<Pair<SearchType, String>>,
    searchType: State<MyFlightsSearchKind>,
) {
    val fieldModifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
    searchField(
        type = primaryQuery.value.first,
        value = primaryQuery.value.second,
        onValueChange = { viewModel.setPrimaryQuery(it); viewModel.updateSearchResults() },
        onSearch = MyFlightSearchFieldHandler2(suggestions, viewModel, activeField, secondaryQuery),
        modifier = fieldModifier,
        onFocusChanged = { if (it.isFocused) viewModel.setActiveField(FocusedQuery.Primary) },
        focusRequester = primaryFocusRequester,
    )
    // The second field appears once the first has told what is searched for.
    if (searchType.value != MyFlightsSearchKind.Unknown) {
        searchField(
            type = secondaryQuery.value.first,
            value = secondaryQuery.value.second,
            onValueChange = { viewModel.setSecondaryQuery(it); viewModel.updateSearchResults() },
            onSearch = MyFlightSearchFieldHandler(suggestions, viewModel, activeField, secondaryQuery),
            modifier = fieldModifier,
            onFocusChanged = { if (it.isFocused) viewModel.setActiveField(FocusedQuery.Secondary) },
            focusRequester = secondaryFocusRequester,
        )
    }
}
