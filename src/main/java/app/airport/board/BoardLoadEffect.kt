/*
 * Launches board loading for the airport and direction in the given scope. When no payload was
 * supplied, it also launches loadFlight by ICAO code; the two jobs run concurrently in no set
 * order.
 */
package app.airport.board

import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BoardLoadEffect(
    val payload: AirportPayload?,
    val vm: AirportBoardViewModel,
    val airportIcao: String,
    val direction: AirportDirection
) {
    fun run(scope: CoroutineScope) {
        scope.launch { vm.loadBoard(airportIcao, direction) }
        if (payload == null) {
            scope.launch { vm.loadFlight(airportIcao) }
        }
    }
}
