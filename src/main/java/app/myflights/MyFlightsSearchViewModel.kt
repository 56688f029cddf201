/*
 * Holds the My Flights search state as MutableStateFlows that the search screen collects. Each of
 * the two query fields pairs a SearchType role with its typed text. setSearchType assigns the
 * roles for a flight-number or route search, and the setters change only the text.
 * updateSearchResults cancels the previous lookup and starts ResultSearch.run on the IO dispatcher
 * for the focused field. The screen step switches between LocalSearch and DateSelection, depending
 * on whether both fields hold text.
 */
package app.myflights

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvenia.planefinder.api.models.MFFlight
import app.flights.SearchType
import app.ui2.MetadataSearchResult
import app.myflights2.MyFlightsStore
import app.myflights2.MyFlightTracker
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.Pair
import app.myflights.MyFlightsSearchKind
import app.myflights.MyFlightsSearchStep

class MyFlightsSearchViewModel : ViewModel() {
    private val _screenState = MutableStateFlow<MyFlightsSearchStep>(MyFlightsSearchStep.LocalSearch)
    val screenStateFlow = _screenState

    private val _searchType = MutableStateFlow<MyFlightsSearchKind>(MyFlightsSearchKind.Unknown)
    val searchTypeFlow = _searchType

    /**
     * Defaults to today's date in the system zone, taken when the view model is created.
     */
    private val _selectedDate = MutableStateFlow(LocalDate.now())
    val selectedDateFlow = _selectedDate

    private val _suggestions = MutableStateFlow<List<MetadataSearchResult>>(emptyList())
    val suggestionsFlow = _suggestions
    private val _flightSuggestions = MutableStateFlow<List<MFFlight>>(emptyList())
    val flightSuggestionsFlow = _flightSuggestions

    private val _loading = MutableStateFlow(false)
    val loadingFlow = _loading

    /**
     * Starts on Primary, so the primary field gets focus when the screen opens.
     */
    private val _activeField = MutableStateFlow<FocusedQuery?>(FocusedQuery.Primary)
    val activeFieldFlow = _activeField

    private val _primaryQuery = MutableStateFlow(Pair(SearchType.Unknown, ""))
    val primaryQueryFlow = _primaryQuery

    private val _secondaryQuery = MutableStateFlow(Pair(SearchType.Unknown, ""))
    val secondaryQueryFlow = _secondaryQuery

    /**
     * Emits whenever the active field or either query changes. It reads the text through queryFor
     * rather than the lambda arguments, and gives "" when no field is active.
     */
    val focusedQuery = combine(_activeField, _primaryQuery, _secondaryQuery) { field, _, _ ->
        queryFor(field)?.second ?: ""
    }

    /**
     * queryJob is replaced by a fresh parent for each lookup, so cancelling it stops only the
     * previous ResultSearch.run.
     */
    private var pendingJob: Job = SupervisorJob()
    private var queryJob: Job = SupervisorJob()

    fun queryFor(field: FocusedQuery?): Pair<SearchType, String>? = when (field) {
        FocusedQuery.Primary -> _primaryQuery.value
        FocusedQuery.Secondary -> _secondaryQuery.value
        null -> null
    }

    /**
     * Setting the same field again does nothing, so the search does not run twice for one focus
     * change.
     */
    fun setActiveField(field: FocusedQuery?) {
        if (_activeField.value != field) {
            _activeField.value = field
            updateSearchResults()
        }
    }

    /**
     * The typed texts are kept and only their roles change. Example: primary "XY" and secondary
     * "12" with FlightNumber become Carrier and FlightNumber queries, and the step moves to
     * DateSelection. If either text is blank, the step stays on LocalSearch.
     */
    fun setSearchType(type: MyFlightsSearchKind) {
        _suggestions.value = emptyList()
        when (type) {
            MyFlightsSearchKind.FlightNumber -> {
                _primaryQuery.value = _primaryQuery.value.copy(first = SearchType.Carrier)
                _secondaryQuery.value = _secondaryQuery.value.copy(first = SearchType.FlightNumber)
            }
            MyFlightsSearchKind.Route -> {
                _primaryQuery.value = _primaryQuery.value.copy(first = SearchType.DepartureAirport)
                _secondaryQuery.value = _secondaryQuery.value.copy(first = SearchType.ArrivalAirport)
            }
            else -> {
                _primaryQuery.value = _primaryQuery.value.copy(first = SearchType.Unknown)
                _secondaryQuery.value = _secondaryQuery.value.copy(first = SearchType.Unknown)
            }
        }
        _searchType.value = type
        _screenState.value = when (_primaryQuery.value.second.isNotBlank() && _secondaryQuery.value.second.isNotBlank()) {
            true -> MyFlightsSearchStep.DateSelection
            false -> MyFlightsSearchStep.LocalSearch
        }
    }

    fun setPrimaryQuery(query: String) {
        _primaryQuery.value = _primaryQuery.value.copy(second = query)
    }

    fun setSecondaryQuery(query: String) {
        _secondaryQuery.value = _secondaryQuery.value.copy(second = query)
    }

    /**
     * True when the store holds a flight with the same carrier, number and scheduled departure
     * timestamp.
     */
    suspend fun checkFlightSchedule(flight: MFFlight, store: MyFlightsStore): Boolean  =
        store.findFlight(flight.carrier, flight.flightNumber, flight.depSchdTs) != null

    /**
     * True when MyFlightTracker.startTracking returns a non-null result for this flight.
     */
    suspend fun checkFlightExists(flight: MFFlight, store: MyFlightsStore): Boolean =
        MyFlightTracker.startTracking(flight, store) != null

    /** Back to picking the date, from the date shown above the flights found. */
    fun editDate() {
        _screenState.value = MyFlightsSearchStep.DateSelection
    }

    /** The flights on the selected date that match both fields. */
    fun searchFlights() {
        // This is launched without queryJob, so a later updateSearchResults does not cancel it.
        viewModelScope.launch { ResultSearch.flights(this@MyFlightsSearchViewModel) }
    }

    fun updateSearchResults() {
        pendingJob.cancel()
        _loading.value = false

        // Once both fields are empty, the search kind returns to Unknown, which also clears
        // suggestions and resets both roles.
        if (_primaryQuery.value.second.isBlank() && _secondaryQuery.value.second.isBlank()) {
            if (_searchType.value != MyFlightsSearchKind.Unknown) setSearchType(MyFlightsSearchKind.Unknown)
        }
        // With no active field, this returns here and leaves the screen step as it was.
        queryFor(_activeField.value) != null || return
        _screenState.value = MyFlightsSearchStep.LocalSearch

        queryFor(_activeField.value)?.let { query ->
            // A flight number is searched together with the carrier from the primary field
            val inputString = when (query.first) {
                // Example: a primary of "XY " and a flight number of " 123" give "XY123".
                SearchType.FlightNumber -> _primaryQuery.value.second.trim() + query.second.trim()
                else -> query.second.trim()
            }

            // The loading flag is set before launch and cleared again at the start of the next
            // call.
            _loading.value = true
            queryJob.cancel()
            queryJob = SupervisorJob()
            viewModelScope.launch(Dispatchers.IO + queryJob) {
                ResultSearch.run(
                    queryInput = inputString,
                    searchType = query.first,
                    viewModel = this@MyFlightsSearchViewModel,
                )
            }
        }
    }
}
