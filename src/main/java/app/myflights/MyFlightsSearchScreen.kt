/*
 * Drives the My Flights search screen: the composable collects the view model's flows as Compose
 * state, moves focus or hides the keyboard as the active field changes, and hands the same states
 * to the SearchFields header and the MyFlightsSearchContent body. applyRecentSearch turns a chosen
 * suggestion into view model calls that fill the query fields, set the search kind and then pick
 * the next field to focus. The view model is the only shared state; the composables read it and
 * write back only through its setters.
 */
package app.myflights

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import com.dorvenia.planefinder.ui.MainActivityViewModel
import app.airport.Airport
import airlines.Airline
import app.myflights.MyFlightsSearchScaffold
import app.ui2.MetadataSearchResult
import app.ui2.trackScreenView
import app.flights.SearchType
import app.myflights2.MyFlightsStore
import kotlin.Pair
import app.myflights.MyFlightsSearchKind

/**
 * store and mainViewModel are passed down to the content as its data source and UI callbacks. The
 * back arrow always pops the nav back stack, whatever MyFlightsScreenArgs says.
 */
@Composable
fun MyFlightsSearchScreen(
    store: MyFlightsStore = MyFlightsStore(LocalContext.current),
    viewModel: MyFlightsSearchViewModel = viewModel(),
    mainViewModel: MainActivityViewModel = MainActivityViewModel.current(),
    navHostController: NavHostController
) {
    trackScreenView("MyFlights Search")
    val coroutineScope = rememberCoroutineScope()

    // The initial values only cover the first composition before each flow emits. They match the
    // view model's own starting values, except for focusedQuery, a derived flow with no initial
    // value of its own.
    val searchType = viewModel.searchTypeFlow.collectAsState(MyFlightsSearchKind.Unknown)
    val primaryQuery = viewModel.primaryQueryFlow.collectAsState(Pair(SearchType.Unknown, ""))
    val secondaryQuery = viewModel.secondaryQueryFlow.collectAsState(Pair(SearchType.Unknown, ""))
    val activeField = viewModel.activeFieldFlow.collectAsState(FocusedQuery.Primary)
    val focusedQuery = viewModel.focusedQuery.collectAsState("")
    val recentSearches = viewModel.suggestionsFlow.collectAsState(emptyList())

    val keyboardController = LocalSoftwareKeyboardController.current
    val primaryFocusRequester = remember { FocusRequester() }
    val secondaryFocusRequester = remember { FocusRequester() }

    // Keyed on the active field, so this runs again on each change. A null field means no field is
    // being edited, so the soft keyboard is hidden instead of moving focus.
    LaunchedEffect(activeField.value) {
        when (activeField.value) {
            FocusedQuery.Primary -> primaryFocusRequester.requestFocus()
            FocusedQuery.Secondary -> secondaryFocusRequester.requestFocus()
            null -> keyboardController?.hide()
        }
    }

    // MyFlightsSearchContent returns a content lambda, which is invoked right away with the
    // scaffold's inner padding.
    MyFlightsSearchScaffold(
        navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
        onBack = { navHostController.popBackStack() },
        header = {
            SearchFields(
                viewModel = viewModel,
                suggestions = recentSearches,
                activeField = activeField,
                secondaryQuery = secondaryQuery,
                primaryFocusRequester = primaryFocusRequester,
                secondaryFocusRequester = secondaryFocusRequester,
                primaryQuery = primaryQuery,
                searchType = searchType
            )
        }
    ) { innerPadding ->
        MyFlightsSearchContent(
            viewModel = viewModel,
            activeField = activeField,
            secondaryQuery = secondaryQuery,
            coroutineScope = coroutineScope,
            dataSource = store,
            navigator = navHostController,
            uiCallbacks = mainViewModel,
            searchType = searchType,
            queryState = focusedQuery,
            resultsState = recentSearches
        ).invoke(innerPadding)
    }
}

/**
 * Example: picking an airport while the primary field is active and the secondary is blank fills
 * the primary field, switches to Route and focuses Secondary. Picking a flight number fills both
 * fields, and the null active field then hides the keyboard through the screen's LaunchedEffect.
 */
fun applyRecentSearch(
    viewModel: MyFlightsSearchViewModel,
    activeField: State<FocusedQuery?>,
    secondaryQuery: State<Pair<SearchType, String>>,
    suggestion: MetadataSearchResult
) {
    val item = suggestion.relevantObject
    // Any other kind of result changes no query, but the active field below is still updated.
    when (item) {
        is Airline -> {
            // An airline without a code writes an empty string, which leaves the primary field
            // blank.
            viewModel.setPrimaryQuery(item.code ?: "")
            viewModel.setSearchType(MyFlightsSearchKind.FlightNumber)
        }
        is Airport -> {
            // Any state other than Primary, including null, writes the airport into the secondary
            // field.
            if (activeField.value == FocusedQuery.Primary) {
                viewModel.setPrimaryQuery(item.code)
            } else {
                viewModel.setSecondaryQuery(item.code)
            }
            viewModel.setSearchType(MyFlightsSearchKind.Route)
        }
        is FlightNumberComponents -> {
            // The queries are set before setSearchType because it reads them. Once both fields are
            // filled, the search moves straight to date selection.
            viewModel.setPrimaryQuery(item.carrier)
            viewModel.setSecondaryQuery(item.number.toString())
            viewModel.setSearchType(MyFlightsSearchKind.FlightNumber)
        }
    }
    // Move on to the second field only when it is still empty and the pick did not fill both fields
    viewModel.setActiveField(
        if (activeField.value == FocusedQuery.Primary && secondaryQuery.value.second.isBlank() && item !is FlightNumberComponents) FocusedQuery.Secondary
        else null
    )
}
