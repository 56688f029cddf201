package app.search

import androidx.compose.ui.text.input.TextFieldValue
import com.dorvenia.planefinder.data.filters.models.FlightRoute
import app.aircraft.Aircraft
import app.search.state.SearchResultsHolder

internal class RouteAircraftFilter(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any? {
    /**
     * Kind 0 wraps the raw text in a TextFieldValue. Other kinds match an aircraft whose origin
     * country equals the route's arrival airport's country.
     */
    override fun invoke(p1: Any?): Any? =
            when (kind) {
                0 -> {
                    (target as SearchResultsHolder).updateQuery(TextFieldValue(p1 as String))
                    Unit
                }
                else -> (p1 as Aircraft).originAirport == (target as FlightRoute).arrival.resolveCode()
            }
}
