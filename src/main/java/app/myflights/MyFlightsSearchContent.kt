/*
 * Lays out the My Flights search screen below the scaffold's top inset and above the keyboard,
 * switching its content by the view model's current search step. The step, loading flag, date and
 * flight suggestions are collected from view model flows. The query, local results, search kind
 * and focused field arrive as Compose State. A date header shows from the date step on. Under the
 * divider it shows local results, the date picker or the flight results, or a spinner while
 * loading past the local step. Picks lead to applyRecentSearch, searchFlights or addFlight.
 */
package app.myflights

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.ScopedContentLambda
import app.myflights2.MyFlightsStore
import app.flights.SearchType
import app.flights.searchResults as LocalSearchResults
import app.flights.MyFlightsSearchDateSelection
import app.flights.SearchResults
import app.flights.dateField as SelectedDateHeader
import androidx.navigation.NavController
import app.ui2.MetadataSearchResult
import app.ui2.SectionDivider
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivityViewModel
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

class MyFlightsSearchContent(
    private val viewModel: MyFlightsSearchViewModel,
    private val activeField: State<FocusedQuery?>,
    private val secondaryQuery: State<Pair<SearchType, String>>,
    private val coroutineScope: CoroutineScope,
    private val navigator: NavController,
    private val dataSource: MyFlightsStore,
    private val uiCallbacks: MainActivityViewModel,
    private val searchType: State<MyFlightsSearchKind>,
    private val queryState: State<String>,
    private val resultsState: State<List<MetadataSearchResult>>
) : ScopedContentLambda<PaddingValues> {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Only the bottom inset is passed on to the lists; the top inset pads the whole content
        val contentPadding = PaddingValues(bottom = innerPadding.calculateBottomPadding())
        Box(modifier = Modifier.padding(top = innerPadding.calculateTopPadding()).imePadding()) {
            // These initial values (LocalSearch, not loading, today, no flights) are shown only
            // until each flow first emits.
            val step by viewModel.screenStateFlow.collectAsState(MyFlightsSearchStep.LocalSearch)
            val isLoading by viewModel.loadingFlow.collectAsState(false)
            val selectedDate by viewModel.selectedDateFlow.collectAsState(LocalDate.now())
            val flights by viewModel.flightSuggestionsFlow.collectAsState(emptyList())
            Column(
                modifier = if (step == MyFlightsSearchStep.DateSelection) {
                    Modifier.verticalScroll(rememberScrollState())
                } else {
                    Modifier
                }
            ) {
                // This relies on the ordering of MyFlightsSearchStep: the header shows for
                // DateSelection and for any step that compares after it. Tapping it calls
                // editDate.
                if (step >= MyFlightsSearchStep.DateSelection) {
                    SelectedDateHeader(
                        selectedDate,
                        { viewModel.editDate() },
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp)
                    )
                }
                SectionDivider()
                // While loading, the local step shows nothing under the divider, and every other
                // step shows a spinner centred 36dp below it.
                if (isLoading) {
                    if (step != MyFlightsSearchStep.LocalSearch) {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(top = 36.dp).align(Alignment.CenterHorizontally)
                        )
                    }
                } else {
                    when (step) {
                        MyFlightsSearchStep.LocalSearch -> {
                            // A blank or whitespace-only query hides the local results entirely.
                            if (!queryState.value.isBlank()) {
                                // A tapped result is cast to MetadataSearchResult and applied
                                // through applyRecentSearch, the same path the keyboard action
                                // handler uses.
                                LocalSearchResults(
                                    resultsState.value,
                                    { result -> applyRecentSearch(viewModel, activeField, secondaryQuery, result as MetadataSearchResult) },
                                    contentPadding
                                )
                            }
                        }
                        MyFlightsSearchStep.DateSelection -> {
                            // Date changes go through DateChangeHandler, and confirming the date
                            // starts searchFlights.
                            MyFlightsSearchDateSelection(
                                selectedDate,
                                DateChangeHandler(viewModel),
                                { viewModel.searchFlights() }
                            )
                        }
                        MyFlightsSearchStep.Results -> {
                            // The message is resolved here because stringResource only works
                            // during composition, while addFlight runs later from a click.
                            val errorMessage = stringResource(R.string.error_occurred_myflights_description)
                            // A picked flight is passed to addFlight with the coroutine scope,
                            // navigator, store and activity view model. The other callbacks call
                            // setSearchType with the search kind current at click time, or call
                            // searchFlights again.
                            SearchResults(
                                flights,
                                { flight ->
                                    addFlight(coroutineScope, viewModel, navigator, dataSource, uiCallbacks, errorMessage, flight)
                                },
                                { viewModel.setSearchType(searchType.value) },
                                { viewModel.searchFlights() },
                                contentPadding
                            )
                        }
                    }
                }
            }
        }
    }
}
