/*
 * Forwards each received UI state to the fragment's renderer with zoomToRoute set to true, so
 * every render asks to zoom to the route.
 */
package app.singleflight

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel

class ShowPlaybackStateAction(
    val fragment: SingleFlightPlaybackFragment,
) : (SingleFlightPlaybackViewModel.UIState) -> Unit {
    override fun invoke(
        state: SingleFlightPlaybackViewModel.UIState,
    ) {
        fragment.renderPlaybackState(state, zoomToRoute = true)
    }
}
