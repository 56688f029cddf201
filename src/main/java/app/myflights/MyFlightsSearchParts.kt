package app.myflights

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.flights.SearchType
import app.flights.dateField
import app.flights.searchField
import app.flights.searchResults
import app.myflights2.MyFlightsStore
import app.ui2.MetadataSearchResult
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.ui.MainActivityViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

/** The My Flights search page: a back button beside the search fields, the step's content below. */
@Composable
fun MyFlightsSearchScaffold(
    navigationIcon: ImageVector,
    onBack: () -> Unit,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.Top) {
            IconButton(onClick = onBack) { Icon(navigationIcon, contentDescription = stringResource(R.string.back)) }
            Column(modifier = Modifier.weight(1f)) { header() }
        }
        content()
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

/**
 * Below the fields: the suggestions while typing, then the date to search on, then the flights found on it;
 * picking a flight tracks it and goes back to My Flights.
 */
@Composable
fun SearchContent(
    viewModel: MyFlightsSearchViewModel,
    activeField: State<FocusedQuery?>,
    secondaryQuery: State<Pair<SearchType, String>>,
    coroutineScope: CoroutineScope,
    store: MyFlightsStore,
    navHostController: NavHostController,
    mainViewModel: MainActivityViewModel,
    searchType: State<MyFlightsSearchKind>,
    focusedQuery: State<String>,
    suggestions: State<List<MetadataSearchResult>>,
) {
    val step by viewModel.screenStateFlow.collectAsState()
    val loading by viewModel.loadingFlow.collectAsState()
    val date by viewModel.selectedDateFlow.collectAsState()
    val flights by viewModel.flightSuggestionsFlow.collectAsState()
    val padding = PaddingValues(bottom = 16.dp)
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        if (step >= MyFlightsSearchStep.DateSelection) {
            val picking = remember { mutableStateOf(false) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                dateField(value = date, onClick = { picking.value = true }, modifier = Modifier.weight(1f))
                Button(
                    onClick = { coroutineScope.launch { ResultSearch.flights(viewModel) } },
                    modifier = Modifier.padding(start = 8.dp),
                ) { Text(stringResource(R.string.search)) }
            }
            if (picking.value) {
                SearchDatePicker(date, { viewModel.selectedDateFlow.value = it; picking.value = false }) { picking.value = false }
            }
        }
        when {
            loading && step != MyFlightsSearchStep.LocalSearch ->
                CircularProgressIndicator(modifier = Modifier.padding(top = 36.dp).align(Alignment.CenterHorizontally))
            step == MyFlightsSearchStep.LocalSearch -> if (focusedQuery.value.isNotBlank()) {
                searchResults(suggestions.value, { applyRecentSearch(viewModel, activeField, secondaryQuery, it as MetadataSearchResult) }, padding)
            }
            step == MyFlightsSearchStep.Results -> {
                val failed = stringResource(R.string.error_occurred_myflights_description)
                searchResults(flights, { flight ->
                    coroutineScope.launch {
                        val tracked = viewModel.checkFlightExists(flight as MFFlight, store)
                        // Back on the main thread whatever thread the tracking call came back on.
                        withContext(Dispatchers.Main) {
                            if (tracked) navHostController.popBackStack() else mainViewModel.showMessage(failed)
                        }
                    }
                }, padding)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SearchDatePicker(date: LocalDate, onPick: (LocalDate) -> Unit, onDismiss: () -> Unit) {
    val state = rememberDatePickerState(initialSelectedDateMillis = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                state.selectedDateMillis?.let { onPick(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()) } ?: onDismiss()
            }) { Text(stringResource(android.R.string.ok)) }
        },
    ) { DatePicker(state = state) }
}
