/*
 * Kind 0 deletes the recent search at the given index; any other kind returns whether an
 * aircraft's origin code equals the route's departure identifier.
 */
package app.search

import androidx.lifecycle.viewModelScope
import com.dorvenia.planefinder.data.filters.models.FlightRoute
import kotlinx.coroutines.launch
import app.aircraft.Aircraft

class RouteFilterLambda(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val viewModel = target as SearchViewModel
                val index = value as Int
                // The deletion runs asynchronously on the view model's scope, so invoke returns
                // Unit before it finishes.
                viewModel.viewModelScope.launch { DeleteRecentSearchJob(viewModel, index).run() }
                return Unit
            }

            else -> {
                val route = target as FlightRoute
                val aircraft = value as Aircraft
                return aircraft.originCode == route.departure.identifier
            }
        }
    }
}
