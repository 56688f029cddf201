/*
 * Serves as either a query setter or an aircraft route filter, chosen by kind. Kind 0 passes a
 * TextFieldValue to the SearchResultsHolder. Any other kind treats target as a FilterRouteRule.
 * Each of the rule's routes becomes one matcher, built from an arrival-side function and a
 * departure-side function picked by each end's DestinationType. The aircraft passes when any
 * matcher accepts it.
 */
package app.search

import androidx.compose.ui.text.input.TextFieldValue
import com.dorvenia.planefinder.data.filters.models.FilterRouteRule
import app.aircraft.Aircraft
import app.search.state.SearchResultsHolder
import app.ui.filters2.MultiActionHandler
import filter.matcher.RouteOriginMatcher
import filter.matcher.RouteDestinationMatcher
import filter.matcher.AllOfMatcher
import filter.matcher.DestinationType
import app.ui.filter.FilterAction

internal class RouteFilterPredicate(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (target as SearchResultsHolder).updateQuery(p1 as TextFieldValue)
                return Unit
            }
            else -> {
                val rule = target as FilterRouteRule
                val aircraft = p1 as Aircraft
                // Holds one matcher per usable route; routes skipped by continue add nothing, so
                // the list can be shorter than rule.values or empty.
                val matchers = ArrayList<AllOfMatcher>()
                for (route in rule.values) {
                    val arrival = route.arrival
                    val departure = route.departure

                    // An International or Domestic arrival is usable only when the departure resolves to an
                    // airport. Otherwise the whole route is skipped.
                    val matchDestination: (Aircraft) -> Any? = when (arrival.type) {
                        // An IATA arrival is checked by RouteRuleAction kind 2, which compares the
                        // aircraft's destinationCode with the arrival's identifier; IATA and
                        // Country arrivals need no departure airport.
                        DestinationType.IATA -> {
                            RouteRuleAction(2, route)
                        }
                        DestinationType.Country -> {
                            RouteOriginMatcher(route)
                        }
                        DestinationType.International -> {
                            if (departure.findAirport() != null) {
                                FilterLambda(2, route)
                            }
                            else {
                                continue
                            }
                        }
                        DestinationType.Domestic -> {
                            if (departure.findAirport() != null) {
                                RouteDestinationMatcher(route)
                            }
                            else {
                                continue
                            }
                        }
                    }

                    // This mirrors the arrival rule: an International or Domestic departure needs an arrival
                    // airport. If both ends are loose, both airports must resolve.
                    val matchOrigin: (Aircraft) -> Any? = when (departure.type) {
                        // IATA and Country departures are used as they are; only International and
                        // Domestic ones depend on the arrival airport.
                        DestinationType.IATA -> {
                            RouteFilterLambda(1, route)
                        }
                        DestinationType.Country -> {
                             MultiActionHandler(1, route)
                        }
                        DestinationType.International -> {
                            if (arrival.findAirport() != null) {
                                FilterAction(1, route)
                            }
                            else {
                                continue
                            }
                        }
                        DestinationType.Domestic -> {
                            if (arrival.findAirport() != null) {
                                RouteAircraftFilter(1, route)
                            }
                            else {
                                continue
                            }
                        }
                    }

                    // The aircraft is given to the matcher here and again when the matcher is
                    // invoked below.
                    matchers.add(AllOfMatcher(matchDestination, matchOrigin, aircraft))
                }

                // An empty list, from an empty rule or from every route being skipped, lets the
                // aircraft through. Example: with two routes, the first an International arrival
                // whose departure finds no airport (skipped) and the second IATA to Country
                // (kept), the result is the second matcher's answer.
                return when {
                    matchers.isNotEmpty() -> matchers.any { match -> match(aircraft) }
                    else -> true
                }
            }
        }
    }
}
