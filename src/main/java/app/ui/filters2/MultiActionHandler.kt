/*
 * Routes a single call to one of three behaviours chosen by kind, casting target and value to the
 * types that behaviour expects.
 */
package app.ui.filters2

import androidx.compose.runtime.MutableState
import app.aircraft.Aircraft
import app.filters.ui.FilterCategory
import com.dorvenia.planefinder.data.filters.models.FlightRoute
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2

class MultiActionHandler(private val kind: Int, private val target: Any) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        // Kind 0 sets a MutableState<FilterCategory> and returns Unit. Kind 1 returns whether the
        // aircraft's origin airport equals the route's departure identifier. Any other kind sets
        // the view model's text. A target or value of the wrong type throws ClassCastException.
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<FilterCategory>).value = value as FilterCategory
                Unit
            }
            1 -> {
                val route = target as FlightRoute
                val aircraft = value as Aircraft
                aircraft.originAirport == route.departure.identifier
            }
            else -> {
                val viewModel = target as PurchaseViewModel2
                viewModel.text = value as String
                Unit
            }
        }
    }
}
