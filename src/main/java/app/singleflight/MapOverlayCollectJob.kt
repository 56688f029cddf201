/*
 * Listens to the fragment map's camera-idle events and clears userMovingCamera on each one.
 */
package app.singleflight

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment
import kotlinx.coroutines.flow.FlowCollector

class MapOverlayCollectJob(
    val fragment: SingleFlightPlaybackFragment,
) {
    suspend operator fun invoke() {
        // collect suspends the caller for as long as the flow keeps emitting.
        fragment.map.cameraIdleFlow.collect(MapOverlayCollector(fragment))
    }

    class MapOverlayCollector(
        val fragment: SingleFlightPlaybackFragment,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            fragment.userMovingCamera = false
        }
    }
}
