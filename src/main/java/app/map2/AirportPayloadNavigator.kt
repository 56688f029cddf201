package app.map2

import com.dorvenia.planefinder.api.models.AirportPayload

/**
 * Opens airport performance for the code. A null payload is passed on as is.
 */
class AirportPayloadNavigator(val navHost: MapNavigationFragment) : (String, AirportPayload?) -> Unit {
    override fun invoke(code: String, payload: AirportPayload?) {
        val nav = j9.b_2.a(navHost)
        val destination = MapFragmentDirections.airportPerformance(code, payload)
        val actionId = destination.actionId
        val controller = nav.b
        // Navigate only when the action is reachable and does not lead to the current destination.
        val action = controller.h()?.p(actionId) ?: controller.i().p(actionId)
        if (action != null) {
            val current = controller.h()
            if (current == null || current.b.e != action.a) nav.b(destination.actionId, destination.toBundle())
        }
    }
}
