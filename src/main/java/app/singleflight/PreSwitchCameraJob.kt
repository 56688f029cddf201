/*
 * Waits 1.5 seconds, then resumes the held continuation only if the view model's showLabelsView
 * value is true.
 */
package app.singleflight

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.Result

class PreSwitchCameraJob(
    val fragment: SingleFlightPlaybackFragment,
    val continuation: Continuation<Unit>,
) {
    suspend operator fun invoke() {
        delay(1500L)
        // Null or false leaves the continuation suspended.
        val shouldOpen = fragment.viewModel.showLabelsView.value == true
        if (shouldOpen) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
