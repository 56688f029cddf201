/*
 * Opens the airport performance screen for an airport code and an optional payload when invoked as
 * a function. The same guard as the board navigator applies: the action must be found and must not
 * target the current destination.
 */
package app.map2

import androidx.navigation.fragment.findNavController

import com.dorvenia.planefinder.api.models.AirportPayload

class AirportPayloadNavigator(val navHost: MapNavigationFragment) : (String, AirportPayload?) -> Unit {
    override fun invoke(code: String, payload: AirportPayload?) {
        val nav = navHost.findNavController()
        val destination = MapFragmentDirections.airportPerformance(code, payload)
        val actionId = destination.actionId
        val controller = nav
        // Navigate only when the action is reachable and does not lead to the current destination.
        val action = controller.currentDestination?.getAction(actionId) ?: controller.graph.getAction(actionId)
        if (action != null) {
            val current = controller.currentDestination
            if (current == null || current.id != action.destinationId) nav.navigate(destination.actionId, destination.toBundle())
        }
    }
}
