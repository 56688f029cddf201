/*
 * Routes a selected value by kind: it writes an IntSize or a ChartState into a MutableState, or
 * hands a flight id to the map screen and returns there.
 */
package app.ui.speedmenu

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import ui.aircraft.detail.ChartState
import com.dorvenia.planefinder.R
import androidx.compose.ui.unit.IntSize

@Suppress("UNCHECKED_CAST")
internal class SelectionCallback(private val kind: Int, private val target: Any) {

    operator fun invoke(selection: Any) {
        // The kind must match the types of target and selection; a selection of the wrong type
        // throws ClassCastException at its cast.
        when (kind) {
            0 -> {
                (target as MutableState<IntSize>).value = selection as IntSize
            }

            1 -> {
                (target as MutableState<ChartState>).value = selection as ChartState
            }

            else -> {
                setSearchResult(
                    navController = target as NavController, flightId = selection as String
                )
            }
        }
    }

}

private fun setSearchResult(navController: NavController, flightId: String) {
    val mapFragment = R.id.mapFragment
    try {
        // If the map is not on the back stack, this throws IllegalArgumentException; the catch
        // swallows it and the write is skipped.
        val backStackEntry = navController.getBackStackEntry(mapFragment)
        // The map can read the id from its SavedStateHandle after the pop below.
        backStackEntry.savedStateHandle["marker_selection_key"] = flightId
    } catch (e: IllegalArgumentException) {
        // The map is not on the back stack, so there is nothing to hand the selection to.
    }
    // This runs even when the write was skipped; with inclusive false, the map entry stays and
    // becomes the top.
    navController.popBackStack(R.id.mapFragment, false)
}
