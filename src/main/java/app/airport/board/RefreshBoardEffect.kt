/*
 * Refreshes the board as a suspend function of a scope: it waits for loadBoard to return, then
 * clears isRefreshing.
 */
package app.airport.board

import androidx.compose.runtime.MutableState
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel
import kotlinx.coroutines.CoroutineScope

class RefreshBoardEffect(
    val vm: AirportBoardViewModel,
    val airportIcao: String,
    val direction: AirportDirection,
    val isRefreshing: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; invoke only delegates to run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        vm.loadBoard(airportIcao, direction)
        // If loadBoard throws, this line is skipped and isRefreshing stays true.
        isRefreshing.value = false
    }
}
