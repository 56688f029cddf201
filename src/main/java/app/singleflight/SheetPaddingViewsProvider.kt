/*
 * Lists the fragment's sheet coordinator, map controls container and fullscreen playback view,
 * read from the binding on every call.
 */
package app.singleflight

import android.view.ViewGroup
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment

class SheetPaddingViewsProvider(
    val fragment: SingleFlightPlaybackFragment,
) : () -> List<ViewGroup> {
    override fun invoke(): List<ViewGroup> {
        return listOf(
            fragment.binding.sheetCoordinator,
            fragment.binding.mapControlsContainer,
            fragment.binding.fullscreenPlayback,
        )
    }
}
