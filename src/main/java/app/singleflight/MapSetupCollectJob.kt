/*
 * Listens to the fragment map's markerTapFlow and sets userMovingCamera from each emitted number.
 */
package app.singleflight

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment
import kotlinx.coroutines.flow.FlowCollector

class MapSetupCollectJob(
    val fragment: SingleFlightPlaybackFragment,
) {
    suspend operator fun invoke() {
        fragment.map.markerTapFlow.collect(MapStateCollector(fragment))
    }

    class MapStateCollector(
        val fragment: SingleFlightPlaybackFragment,
    ) : FlowCollector<Number> {
        override suspend fun emit(value: Number) {
            // Example: 1 marks the camera as user-moved and refreshes overlay zoom; any other
            // value clears the flag, after toInt truncation (1.9 counts as 1).
            if (value.toInt() == 1) {
                fragment.userMovingCamera = true
                fragment.updateOverlayZoom()
            } else {
                fragment.userMovingCamera = false
            }
        }
    }
}
