package app.airport.board

import androidx.navigation.NavHostController
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel

/**
 * The board's search button: pushes the search over the board in the board's own navigation. The
 * search looks through the board [viewModel] already loaded, the one both destinations share.
 */
class SearchNavigation(
    @Suppress("UNUSED_PARAMETER") viewModel: AirportBoardViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("search")
    }
}
