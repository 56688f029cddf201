package app.telvonex

import androidx.navigation.fragment.findNavController
import app.map2.MapFragmentDirections
import app.map2.MapNavigationFragment
import com.google.android.material.snackbar.Snackbar
import com.dorvenia.planefinder.ui.MainActivity

internal fun show(activity: MainActivity, msg: String) {
    Snackbar.make(activity.binding.coordinator, msg, Snackbar.LENGTH_LONG).show()
}

internal fun navigateToMyFlights(fragment: MapNavigationFragment, enabled: Boolean) {
    val navController = fragment.findNavController()
    val directions = MapFragmentDirections.actionMapToMyFlightsScreen(enabled)
    val actionId = directions.actionId
    // Falls back to the graph's global actions when the current destination doesn't define this
    // one.
    val action = navController.currentDestination?.getAction(actionId)
        ?: navController.graph.getAction(actionId)
    // Navigate only if the action exists and we're not already at its destination
    if (action != null) {
        val currentDestination = navController.currentDestination
        // Avoids pushing a second copy of the destination already on screen.
        if (currentDestination == null || currentDestination.id != action.destinationId) {
            navController.navigate(directions.actionId, directions.arguments)
        }
    }
}

/**
 * caseIndex 0 shows param (a String) in a snackbar on the captured MainActivity; any other index
 * opens My Flights from the captured MapNavigationFragment, param (a Boolean) saying whether it
 * gets a back icon. Other types throw ClassCastException.
 */
class ActionDispatcher(private val caseIndex: Int, private val captured: Any) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? {
        when (caseIndex) {
            0 -> show(captured as MainActivity, param as String)
            else -> navigateToMyFlights(captured as MapNavigationFragment, param as Boolean)
        }
        return Unit
    }
}
