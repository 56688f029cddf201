package alerts

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Requests focus once, after a short delay, when [autoFocus] is set and focus
 * has not been requested yet.
 */
internal suspend fun FocusRequestEffect(
    autoFocus: Boolean,
    focusRequester: FocusRequester,
    focusRequested: MutableState<Boolean>,
) {
    if (autoFocus) {
        if (!focusRequested.value) {
            // The flag is set before the delay, so if the coroutine is cancelled during it, focus
            // is never requested.
            focusRequested.value = true
            delay(200)
            focusRequester.requestFocus()
        }
    }
}
