/*
 * Sends a single value to one of two targets, chosen by an integer tag fixed at construction. The
 * target and the value are cast at call time, so a mismatched pair throws ClassCastException.
 */
package app.airport.board

import app.myflights.MyFlightsSearchViewModel
import search.SearchQueryState

/**
 * Shared callback; [tag] selects which target receives the value.
 */
internal class DispatchLambda(
    private val tag: Int,
    private val target: Any,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (tag) {
            0 -> {
                val state = target as SearchQueryState
                state.onValueChange(value as o3.j0_2)
            }

            else -> {
                // Every tag other than 0 lands here. The secondary query is set before the results
                // are refreshed, so the refresh uses the new query.
                val vm = target as MyFlightsSearchViewModel
                vm.setSecondaryQuery(value as String)
                vm.updateSearchResults()
            }
        }
    }
}
