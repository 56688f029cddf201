package app.myflights

import androidx.navigation.NavController
import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Tracks the picked [flight] in the screen's [scope]: back to My Flights, or [message] when it can't be tracked. */
fun addFlight(
    scope: CoroutineScope,
    viewModel: MyFlightsSearchViewModel,
    navigator: NavController,
    store: MyFlightsStore,
    mainViewModel: MainActivityViewModel,
    message: String,
    flight: MFFlight,
) {
    scope.launch { myFlightsAddFlightEffect(viewModel, flight, store, navigator, mainViewModel, message) }
}
