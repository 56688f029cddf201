/*
 * Waits 1.5 seconds, then resumes the held continuation only if the marker filter is enabled at
 * that moment. Otherwise the continuation stays suspended.
 */
package app.map2

import com.dorvenia.planefinder.ui.map.MapFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PreSwitchCameraCoroutine(
    val fragment: MapFragment,
    val continuation: Continuation<Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1500L)
        // A null LiveData value counts the same as false, so it does not resume.
        if (fragment.mapViewModel.markerFilterEnabledLive.value == true) continuation.resume(Unit)
    }
}
