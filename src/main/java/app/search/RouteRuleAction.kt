/*
 * Bundles four small actions chosen by kind: three write a Boolean or place a Placeable and return
 * Unit, while kind 2 returns the Boolean of a route comparison.
 */
package app.search

import androidx.compose.ui.layout.Placeable
import com.dorvenia.planefinder.data.filters.models.FlightRoute
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import app.aircraft.Aircraft
import app.search.state.SearchResultsHolder

internal class RouteRuleAction(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val holder = target as SearchResultsHolder
                val active = p1 as Boolean
                holder.searchActiveState.value = active
                return Unit
            }
            1 -> {
                val placeable = target as Placeable
                // Places the wrapped placeable at offset (0, 0) within the given placement scope.
                with(p1 as Placeable.PlacementScope) { placeable.place(0, 0) }
                return Unit
            }
            // Equality of destinationCode and the arrival identifier; every other kind returns
            // Unit.
            2 -> return (p1 as Aircraft).destinationCode == (target as FlightRoute).arrival.identifier
            else -> {
                val viewModel = target as PurchaseViewModel2
                val loading = p1 as Boolean
                // Every kind other than 0, 1 and 2 lands here.
                viewModel.state.value = loading
                return Unit
            }
        }
    }
}
