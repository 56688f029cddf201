/*
 * A function object that replaces the board view model's flights value with each string list it
 * receives.
 */
package app.airport.board

import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel

internal class BoardFilterUpdater(
    private val board: AirportBoardViewModel,
) : (List<String>) -> Unit {
    override fun invoke(newValue: List<String>) {
        board.flights.value = newValue
    }
}
