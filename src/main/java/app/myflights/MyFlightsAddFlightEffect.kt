/*
 * Decides what happens after a flight is chosen. If checkFlightSchedule returns true, the back
 * stack is popped at once. Otherwise checkFlightExists decides: false shows the given message and
 * true pops the back stack.
 */
package app.myflights

import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.ui.MainActivityViewModel
import androidx.navigation.NavController

suspend fun myFlightsAddFlightEffect(
    actions: MyFlightsSearchViewModel,
    flight: MFFlight,
    myFlightsDataStore: MyFlightsStore,
    dismissCallback: NavController,
    showMessage: MainActivityViewModel,
    message: String
) {
    val checkFlightScheduleResult = actions.checkFlightSchedule(flight, myFlightsDataStore)
    if (checkFlightScheduleResult) {
        dismissCallback.popBackStack()
        return
    }

    // Reached only when the schedule check returned false.
    val checkFlightExistsResult = actions.checkFlightExists(flight, myFlightsDataStore)
    if (!checkFlightExistsResult) {
        showMessage.showMessage(message)
    } else {
        dismissCallback.popBackStack()
    }
}
