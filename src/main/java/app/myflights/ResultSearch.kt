package app.myflights

import airlines.AirlineRepository
import app.airport.AirportRepository
import app.flights.SearchType
import app.myflights2.MyFlightTracker
import app.ui2.MetadataSearchResult
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import hk.FetchResult

/** The My Flights search's lookups: suggestions for the text being typed, then the flights on the chosen date. */
object ResultSearch {
    private val flightNumber = Regex("^([A-Za-z0-9]{2,3}?)\\s*([0-9]{1,4})$")

    /** Suggestions for [queryInput] read as [searchType]; Unknown offers flight numbers, airlines and airports. */
    fun run(queryInput: String, searchType: SearchType, viewModel: MyFlightsSearchViewModel) {
        val results = when (searchType) {
            SearchType.Carrier -> AirlineRepository.searchAirlines(queryInput)
            SearchType.DepartureAirport, SearchType.ArrivalAirport -> AirportRepository.searchAirports(queryInput, false)
            SearchType.FlightNumber -> flightNumbers(queryInput)
            SearchType.Unknown -> flightNumbers(queryInput) +
                AirlineRepository.searchAirlines(queryInput) + AirportRepository.searchAirports(queryInput, false)
        }
        viewModel.suggestionsFlow.value = results
        viewModel.loadingFlow.value = false
    }

    /** "SA101" or "SA 101" with a known carrier, as a flight number to pick. */
    private fun flightNumbers(query: String): List<MetadataSearchResult> {
        val match = flightNumber.find(query.trim()) ?: return emptyList()
        val carrier = match.groupValues[1].uppercase()
        AirlineRepository.findByCode(carrier) ?: return emptyList()
        val components = FlightNumberComponents(carrier, match.groupValues[2].toInt())
        return listOf(MetadataSearchResult(0, components, "$carrier${components.number}"))
    }

    /**
     * The flights matching both fields on the selected date, from the server: a carrier and number, or a
     * departure and arrival airport. Shows the results step; a failed search shows it empty.
     */
    suspend fun flights(viewModel: MyFlightsSearchViewModel) {
        val primary = viewModel.primaryQueryFlow.value.second.trim()
        val secondary = viewModel.secondaryQueryFlow.value.second.trim()
        val date = viewModel.selectedDateFlow.value
        viewModel.loadingFlow.value = true
        viewModel.screenStateFlow.value = MyFlightsSearchStep.Results
        val result = when (viewModel.searchTypeFlow.value) {
            MyFlightsSearchKind.Route -> MyFlightTracker.searchRoute(primary.uppercase(), secondary.uppercase(), date)
            else -> MyFlightTracker.searchFlight(primary.uppercase(), secondary, date)
        }
        viewModel.flightSuggestionsFlow.value = (result as? FetchResult.SuccessResult)?.data.orEmpty()
        viewModel.loadingFlow.value = false
    }
}
