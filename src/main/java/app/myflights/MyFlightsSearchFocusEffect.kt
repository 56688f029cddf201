package app.myflights

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import app.myflights.FocusedQuery as SearchField

suspend fun myFlightsSearchFocusEffect(
    primaryFocusRequester: FocusRequester,
    secondaryFocusRequester: FocusRequester,
    focusManager: FocusManager,
    focusState: MutableState<SearchField?>
) {
    // The field is chosen after the wait, so a focusState change made during the 200 ms still
    // applies.
    delay(200)

    when (focusState.value) {
        SearchField.Primary -> {
            primaryFocusRequester.requestFocus()
        }
        SearchField.Secondary -> {
            secondaryFocusRequester.requestFocus()
        }
        else -> {
            // Clear focus when no field is selected
            focusManager.clearFocus(false)
        }
    }
}
