/*
 * Loads an airport's departure or arrival board and the airport's details, exposing each as a
 * StateFlow. loadBoard picks the repository call by direction and runs it through safeCall. It
 * then maps the FetchResult into BoardState: Error for failures, and Presenting for payloads, with
 * the past list reversed. loadFlight resolves the ICAO code to an airport, fetches details through
 * fetchCached from a cached and a fetching lambda, and publishes null on any non-success. Neither
 * method resets the board to Loading, so a reload keeps showing the previous state until the new
 * result replaces it.
 */
package com.dorvenia.planefinder.ui.airport.board

import app.airport.AirportRepository
import androidx.lifecycle.ViewModel
import com.dorvenia.planefinder.api.models.AirportArrivals
import com.dorvenia.planefinder.api.models.AirportDepartures
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import hk.FetchResult
import hk.safeCall
import com.dorvenia.planefinder.api.models.AirportPayload
import retry.RetryPolicy

class AirportBoardViewModel : ViewModel() {

    sealed class BoardState {
        data object Loading: BoardState()
        /**
         * flightIdentifiers is computed once at construction, recent entries first. For example,
         * departure terminals "2", null, "1", "2" give ["2", "1"], because nulls drop out and
         * toSet keeps first-seen order.
         */
        data class Presenting(
            val direction: AirportDirection,
            val entriesScheduled: List<FlightStatus>,
            val entriesRecent: List<FlightStatus>
        ) : BoardState() {
            // Distinct terminals of all listed flights, on the side matching the board's direction
            val flightIdentifiers: List<String> = (entriesRecent + entriesScheduled)
                .mapNotNull { airport ->
                    when (direction) {
                        AirportDirection.DEPARTURES -> airport.departureTerminal
                        AirportDirection.ARRIVALS -> airport.arrivalTerminal
                    }
                }.toSet().toList()
        }
        /**
         * The message may be null when the failure carried none.
         */
        data class Error(val message: String?): BoardState()
    }

    /**
     * Holds the details payload from loadFlight; it is null before loading and after a failed
     * fetch.
     */
    private val directionState = MutableStateFlow<AirportPayload?>(null)
    val direction = directionState.asStateFlow()

    private val boardState = MutableStateFlow<BoardState>(BoardState.Loading)
    val board = boardState.asStateFlow()

    // The board's terminal filter (app.airport.board.BoardFilterUpdater sets it); empty keeps every flight.
    private val flightsState = MutableStateFlow(emptyList<String>())
    val flights = flightsState

    var retryPolicy = RetryPolicy(3, 0)

    suspend fun loadBoard(airportICAO: String, direction: AirportDirection) {
        val board = when (direction) {
            AirportDirection.DEPARTURES -> {
                safeCall { AirportRepository.departures(airportICAO) }
            }
            AirportDirection.ARRIVALS -> {
                safeCall { AirportRepository.arrivals(airportICAO) }
            }
        }
        // Any FetchResult other than these two leaves the board unchanged.
        when (board) {
            is FetchResult.ErrorResult -> {
                boardState.value = BoardState.Error(board.message)
            }
            is FetchResult.SuccessResult -> {
                // A success value of neither payload type also leaves the board unchanged.
                when (val departures = board.value) {
                    is AirportDepartures -> {
                        boardState.value = BoardState.Presenting(
                            direction = direction,
                            entriesScheduled = departures.departing,
                            entriesRecent = departures.departed.reversed()
                        )
                    }
                    is AirportArrivals -> {
                        boardState.value = BoardState.Presenting(
                            direction = direction,
                            entriesScheduled = departures.arriving,
                            entriesRecent = departures.arrived.reversed()
                        )
                    }
                }
            }
            else -> {}
        }
    }

    suspend fun loadFlight(airportICAO: String) {
        // An unknown code returns without touching directionState, so the earlier airport's
        // details stay published.
        val airport = AirportRepository.findAirport(airportICAO)?.airport ?: return
        when (val details = fetchCached(
            { AirportRepository.cachedDetails(airport) },
            { AirportRepository.details(airport) }
        )) {
            is FetchResult.SuccessResult -> {
                directionState.value = details.value
            }
            else -> {
                directionState.value = null
            }
        }
    }
}
