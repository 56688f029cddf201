/*
 * Waits 200 ms, then moves focus according to focusState. Primary or Secondary requests focus on
 * the matching requester, and null clears focus.
 */
package app.myflights

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import app.myflights.FocusedQuery

suspend fun myFlightsSearchFocusEffect(
    primaryFocusRequester: FocusRequester,
    secondaryFocusRequester: FocusRequester,
    focusManager: FocusManager,
    focusState: MutableState<FocusedQuery?>
) {
    // The when below reads focusState only after this pause, so it acts on the value current at
    // the end of the wait.
    delay(200)

    when (focusState.value) {
        FocusedQuery.Primary -> {
            primaryFocusRequester.requestFocus()
        }
        FocusedQuery.Secondary -> {
            secondaryFocusRequester.requestFocus()
        }
        else -> {
            // Clear focus when no field is selected
            focusManager.clearFocus(false)
        }
    }
}
