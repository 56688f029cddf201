/*
 * Picks one of two unrelated callbacks by kind, casting target and value to the types that branch
 * expects, so a mismatched argument fails the cast.
 */
package app.singleflight

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment
import app.filters.ui.FilterState

// kind 0 reacts to a flag change in the fragment, any other kind checks a destination code
class DestinationCodeFilter(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any {
    override fun invoke(
        value: Any?,
    ): Any {
        when (kind) {
            0 -> {
                val fragment = target as SingleFlightPlaybackFragment
                val active = value as Boolean
                // The camera recentres only when the flag turns on while following is enabled and
                // a playback state exists; otherwise nothing happens.
                if (active) {
                    if (fragment.viewModel.isFollowing.value == true) {
                        val state = fragment.viewModel.playbackState.value
                        if (state != null) {
                            fragment.moveCameraTo(state.coordinate)
                        }
                    }
                }
                return Unit
            }
            else -> {
                val state = target as FilterState
                val code = value as String
                // Matches code against every destination's identifier, so an unknown code yields
                // false.
                return state.destinations.map { it.identifier }.contains(code)
            }
        }
    }
}
