/*
 * Single function object whose behaviour is picked by kind: 0 puts a string into a search field, 1
 * stores any value in a MutableState, and every other kind compares an aircraft with a route and
 * returns a Boolean. Each branch casts target and value unchecked, so a kind paired with the wrong
 * types throws ClassCastException.
 */
package app.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.dorvenia.planefinder.data.filters.models.FlightRoute
import app.search.field.SearchFieldState
import app.aircraft.Aircraft

class FilterLambda(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val searchFieldState = target as SearchFieldState
                val text = value as String
                // TextFieldValue built from text alone gets the default selection, TextRange.Zero,
                // so the cursor is placed at the start.
                searchFieldState.updateValue(TextFieldValue(text))
                return Unit
            }

            1 -> {
                val state = target as MutableState<Any?>
                state.value = value
                return Unit
            }

            else -> {
                val route = target as FlightRoute
                val aircraft = value as Aircraft
                // True when the arrival country differs from the departure airport's country.
                return aircraft.destinationAirport != route.departure.resolveCode()
            }
        }
    }
}
