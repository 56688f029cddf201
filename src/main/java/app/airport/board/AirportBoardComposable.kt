package app.airport.board

import app.purchase.TimelineAction
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.airport.board.AirportBoardScreen
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel

class AirportBoardComposable(
    val navController: g9.d1_2,
    val airportId: String,
    val direction: AirportDirection,
    val payload: AirportPayload?,
    val onSelect: (FlightStatus) -> Unit,
    val onNavigate: (FlightStatus) -> Unit,
    val boardState: AirportBoardViewModel,
    val uiState: MainActivityViewModel,
    val rowContent: Function3<Any?, l1.l_2, Int, Unit>,
    val onAction: (TimelineAction) -> Unit,
    val scrollState: l1.w1_2<*>,
) : Function4<v.n_2, g9.z_2, l1.l_2, Int, Unit> {
    override fun invoke(scope: v.n_2, entry: g9.z_2, composer: l1.l_2, changed: Int) {
        // The slot value is reused across calls, and a ResetTooltipsAction is built and stored
        // only while the slot holds l1.l_2.a_2.a.
        var remembered = composer.g()
        if (remembered === l1.l_2.a_2.a) {
            remembered = ResetTooltipsAction(scrollState)
            composer.F(remembered)
        }
        val onScrollStateChange = remembered as Function1<*, *>
        // Arguments are positional, with null after onScrollStateChange, so keep the trailing
        // 1572864 and 128 aligned if parameters move.
        AirportBoardScreen(
            navController,
            airportId,
            direction,
            payload,
            onSelect,
            onNavigate,
            onScrollStateChange,
            null,
            boardState,
            uiState,
            rowContent,
            onAction,
            composer,
            1572864,
            128,
        )
    }
}
