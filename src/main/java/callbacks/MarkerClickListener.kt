package callbacks

import androidx.navigation.fragment.findNavController
import app.map2.MapFragmentDirections
import app.map2.MapNavigationFragment

/**
 * The map's purchase callback: kind 1 opens the purchase screen from the captured
 * MapNavigationFragment, param (a String or null) naming the upsell it was opened from. The map
 * builds it with kind 1 only; it is the one kind there is. Other types throw ClassCastException.
 */
class MarkerClickListener(private val kind: Int, private val captured: Any) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? {
        val fragment = captured as MapNavigationFragment
        val navController = fragment.findNavController()
        val directions = MapFragmentDirections.purchase(param as String?)
        // The current destination's actions first, then the graph's; already on the purchase
        // screen, nothing happens.
        val action = navController.currentDestination?.getAction(directions.actionId)
            ?: navController.graph.getAction(directions.actionId)
        if (action != null && navController.currentDestination?.id != action.destinationId) {
            navController.navigate(directions.actionId, directions.arguments)
        }
        return Unit
    }
}
