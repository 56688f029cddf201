/*
 * With kind 0, stores the fragment's map camera position in MapFragment and then navigates to a
 * deep link. The link carries the current playback timestamp as a ts query. Any other kind sets
 * the given MutableState to false.
 */
package app.singleflight

import android.net.Uri
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment
import androidx.compose.runtime.MutableState

class ShareLinkAction(
    private val kind: Int,
    private val target: Any?,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = target as SingleFlightPlaybackFragment
                MapFragment.savedCameraPosition = fragment.map.getCameraPosition()
                val playbackState = fragment.viewModel.playbackStateView.value
                // With no playback state the parameter is empty, so the link has no query.
                val param = playbackState?.let { "?ts=${it.timestamp.toLong()}" } ?: ""
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(Uri.parse("pfplanefinderfree://${param}"))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val shareSheetClosed = target as MutableState<Boolean>
                shareSheetClosed.value = false
            }
        }
    }
}
