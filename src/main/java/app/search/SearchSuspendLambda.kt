/*
 * Builds the search results for a query. When searchAll is set, it turns every registered aircraft
 * and every airport into a comma-joined comparison string. It scores each string against the query
 * with one SearchMatcher, keeps positive scores as SearchResult entries and returns them sorted by
 * relevance. Otherwise it hands the query to SearchRepository.searchLocal. The coroutine scope is
 * checked between items, so a cancelled search stops early.
 */
package app.search

import app.aircraft.Aircraft
import app.aircraft.AircraftRegistry
import app.aircraft.AircraftRegistry2
import app.aircraft.parseFlightNumber
import app.airport.Airport
import app.airport.AirportRepository
import app.search2.ListComparator
import app.search2.SearchItem
import app.search2.SearchMatcher
import app.search2.SearchRepository
import app.search2.SearchResult
import airlines.AirlineRepository
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.ItemType
import app.search2.nullIfEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class SearchSuspendLambda(
    private val viewModel: SearchViewModel,
    private val searchAll: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope, query: String): List<SearchResult> {
        return if (searchAll) {
            // Resources supply the localized category words appended to every entry, and they are
            // also passed to SearchMatcher.
            val context = viewModel.resources

            val flightData = ArrayList<SearchItem>()
            for (marker in AircraftRegistry.getAll()) {
                // ensureActive throws if the scope was cancelled, so a superseded query stops
                // between aircraft rather than finishing the whole list.
                scope.ensureActive()

                val aircraft = marker.aircraft
                val icaoHex = aircraft.icaoHex
                val airlineCode = aircraft.airlineCode
                val airline = AirlineRepository.findAirline(airlineCode)

                // Each present field adds a comma-led term, so the string starts with a comma.
                // Most terms carry a ^ prefix, while route text and airline name do not.
                var searchString = ""
                if (aircraft.flightNumber.isNotEmpty()) {
                    val flight = aircraft.flightNumber
                    searchString += ",^$flight"
                    val flightSplit = flight.parseFlightNumber()
                    if (flightSplit != null) {
                        val num = flightSplit.number
                        val icao = flightSplit.carrier
                        searchString += ",^$icao,^$num"

                        val al = AirlineRepository.findAirline(icao)
                        if (al != null) {
                            val iata = al.iata
                            // Adds the airline's IATA code joined to the parsed number, next to
                            // the carrier form added above.
                            searchString += ",^$iata$num"
                        }
                    }
                }
                if (aircraft.reg.isNotEmpty()) {
                    val reg = aircraft.reg
                    // Dashes are stripped to make a second term: for example, reg G-ABCD yields
                    // ,^G-ABCD,^GABCD.
                    val regDash = reg.replace("-", "")
                    searchString += ",^$reg,^$regDash"
                }
                if (aircraft.callsign.isNotEmpty()) {
                    val callsign = aircraft.callsign
                    searchString += ",^$callsign"
                }
                if (icaoHex.isNotEmpty()) {
                    searchString += ",^$icaoHex"
                }
                if (aircraft.routeText != null) {
                    val route = aircraft.routeText
                    searchString += ",$route"
                }
                // The raw airline code is added only when no airline was found for it. A found
                // airline adds its name, icao and short instead.
                if (airline == null) {
                    searchString += ",^$airlineCode"
                }
                if (aircraft.planeType.isNotEmpty()) {
                    val planeType = aircraft.planeType
                    searchString += ",^$planeType"
                    val aircraftType = AircraftRegistry2.types[planeType]
                    if (aircraftType != null) {
                        val aircraftTypeName = aircraftType.name
                        if (aircraftTypeName != null) {
                            searchString += ",^$aircraftTypeName"
                        }
                    }
                }
                // Only these three squawk values are added as terms; any other squawk is not
                // searchable.
                if (aircraft.squawk in arrayOf("7700", "7600", "7500")) {
                    val squawk = aircraft.squawk
                    searchString += ",^$squawk"
                }
                if (airline != null) {
                    val airlineName = airline.name
                    searchString += ",$airlineName"
                    if (airline.icao != null) {
                        val airlineIcao = airline.icao
                        searchString += ",^$airlineIcao"
                    }
                    if (airline.short != null) {
                        val airlineCs = airline.short
                        searchString += ",^$airlineCs"
                    }
                }
                // Every aircraft entry ends with the localized search_flights word, so typing that
                // word can match each aircraft.
                searchString += ",^" + context.getString(R.string.search_flights)
                flightData.add(SearchItem(aircraft, searchString))
            }

            val markerData = ArrayList<SearchItem>()
            for (marker in AirportRepository.airportsByCode.values) {
                scope.ensureActive()

                val airport = marker.airport
                val name = airport.name
                val icao = airport.icao
                val iata = airport.iata
                val country = airport.country
                val city = airport.city

                // Airport terms are added without the ^ prefix; only the trailing category word
                // carries it.
                var searchString = ""
                if (name.isNotEmpty()) {
                    searchString += ",${airport.name}"
                }
                if (city.isNotEmpty()) {
                    searchString += ",$city"
                }
                if (country.isNotEmpty()) {
                    searchString += ",$country"
                }
                if (iata.isNotEmpty()) {
                    searchString += ",$iata"
                }
                if (icao.isNotEmpty()) {
                    searchString += ",$icao"
                }
                // Every airport entry ends with the localized search_airports_in word.
                searchString += ",^" + context.getString(R.string.search_airports_in)
                markerData.add(SearchItem(airport, searchString))
            }

            val keuwatchSearch = SearchMatcher(query, context)
            val data = ArrayList<SearchResult>()
            for (item in flightData) {
                scope.ensureActive()

                val aircraft = item.entity as Aircraft
                val icaoHex = aircraft.icaoHex

                // The second argument is true only for aircraft whose flight number is exactly
                // ***. Airports below always pass false.
                val matchResult = keuwatchSearch.evaluate(item.comparisonString, aircraft.flightNumber == "***")
                val matchString = matchResult.mostRelevantMatch
                if (matchResult.score > 0.0) {
                    // The label is the first of flight number, registration, callsign and hex that
                    // nullIfEmpty keeps, falling back to Unknown.
                    val label = nullIfEmpty(aircraft.flightNumber) ?:
                        nullIfEmpty(aircraft.reg) ?:
                        nullIfEmpty(aircraft.callsign) ?:
                        nullIfEmpty(icaoHex) ?:
                        "Unknown"

                    val rtezNonzero = aircraft.route.isNotEmpty()
                    // These flags record which field supplied the best match, and they decide
                    // below between an Aircraft and a Flight result.
                    val flightNumMatch = aircraft.flightNumber == matchString
                    val callsignMatch = nullIfEmpty(aircraft.callsign) == matchString
                    val regMatch = nullIfEmpty(aircraft.reg) == matchString
                    val icaoMatch = nullIfEmpty(icaoHex) == matchString

                    // Registration or hex matches, or a match without route, flight number or callsign, list the aircraft itself
                    if (!rtezNonzero && !flightNumMatch && !callsignMatch || regMatch || icaoMatch) {
                        // Because && binds tighter than ||, a reg or hex match always gives
                        // Aircraft. Otherwise Aircraft needs an empty route and neither a flight
                        // number nor a callsign match. For example, an aircraft with a route that
                        // matched on its flight number becomes a Flight.
                        data.add(SearchResult(ItemType.Aircraft, aircraft, label, matchResult.score))
                    } else {
                        data.add(SearchResult(ItemType.Flight, aircraft, label, matchResult.score))
                    }
                }
            }
            for (item in markerData) {
                scope.ensureActive()

                val airport = item.entity as Airport
                val matchResult = keuwatchSearch.evaluate(item.comparisonString, false)
                if (matchResult.score > 0.0) {
                    val name = airport.name
                    // Airports with an empty name are labeled Unknown.
                    val label = if (name.isEmpty()) "Unknown" else name
                    data.add(SearchResult(ItemType.Airport, airport, label, matchResult.score))
                }
            }

            // sortedWith returns a new list ordered by relevanceScore through ListComparator. The
            // data list itself stays in insertion order, with aircraft before airports.
            data.sortedWith(ListComparator { result -> result.relevanceScore })
        } else {
            // Without searchAll, the query and scope go to SearchRepository.searchLocal, and its
            // result is returned as is.
            SearchRepository.searchLocal(query, scope)
        }
    }
}
