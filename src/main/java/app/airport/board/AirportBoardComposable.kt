/*
 * Supplies the content of a navigation destination: when invoked with the animation scope,
 * back-stack entry, composer and change flags, it draws AirportBoardScreen from the values
 * captured at construction. Before drawing, it fetches a FlightStatusSelector that wraps
 * selectedStatus from the composer's remembered slot and hands it to the screen as the
 * scroll-state callback. The animation scope and the back-stack entry are accepted but never read.
 */
package app.airport.board

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.myflights2.MyFlightCandidate as FlightKey
import purchase.TimelineAction
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.airport.board.AirportBoardScreen
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel

class AirportBoardComposable(
    val navController: NavHostController,
    val airportCode: String,
    val direction: AirportDirection,
    val payload: AirportPayload?,
    val onFilterChange: (FlightStatus) -> Unit,
    val onSelect: (FlightStatus) -> Unit,
    val boardViewModel: AirportBoardViewModel,
    val searchViewModel: MainActivityViewModel,
    val tabRow: @Composable (Modifier) -> Unit,
    val onQueryChange: (TimelineAction) -> Unit,
    val selectedStatus: MutableState<FlightKey?>,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // The slot value is reused across calls, and a FlightStatusSelector is built and stored
        // only while the slot holds Composer.Empty.
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = FlightStatusSelector(selectedStatus)
            composer.updateRememberedValue(remembered)
        }
        // The cast is unchecked, so a slot that already holds a value that is not a Function1
        // fails here with ClassCastException.
        val onScrollStateChange = remembered as Function1<*, *>
        AirportBoardScreen(
            navController,
            airportCode,
            direction,
            payload,
            onFilterChange,
            onSelect,
            onScrollStateChange,
            null,
            boardViewModel,
            searchViewModel,
            tabRow,
            onQueryChange,
            composer,
            1572864,
            128,
        )
    }
}
