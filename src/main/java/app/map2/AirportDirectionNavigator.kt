/*
 * Opens the airport board screen from the map for an airport code, a direction and an optional
 * payload, acting as a three-argument function object. It builds the generated direction, then
 * navigates only if the action can be found and would not reopen the screen already shown.
 */
package app.map2

import androidx.navigation.fragment.findNavController

import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.AirportDirection

class AirportDirectionNavigator(val navHost: MapNavigationFragment) : (String, AirportDirection, AirportPayload?) -> Unit {
    override fun invoke(code: String, direction: AirportDirection, payload: AirportPayload?) {
        val nav = navHost.findNavController()
        val destination = MapFragmentDirections.airportBoard(code, direction, payload)
        val actionId = destination.actionId
        val controller = nav
        // Navigate only when the action is reachable and does not lead to the current destination.
        val action = controller.currentDestination?.getAction(actionId) ?: controller.graph.getAction(actionId)
        if (action != null) {
            val current = controller.currentDestination
            // A null current destination counts as navigable; when the ids match, nothing is
            // pushed, so a second call while the board is showing leaves the back stack unchanged.
            if (current == null || current.id != action.destinationId) nav.navigate(destination.actionId, destination.toBundle())
        }
    }
}
