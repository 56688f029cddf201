/*
 * A no-argument callback whose behavior is chosen by kind and applied to target. Kind 0 clears a
 * mutable value, and kind 1 runs a function and returns true. Kind 2 formats the timestamp of the
 * current playback state. Any other kind navigates to the upsell screen for filters. The result
 * type differs by branch, so callers must know which kind they built.
 */
package app.search

import android.os.Bundle
import com.dorvenia.planefinder.ui.sfp.Playback
import com.dorvenia.planefinder.utils.TimeFormatter
import directions.UpsellDirections
import navaction.ActionInfo
import runtime.MutableValue
import runtime.ValueHolder

class FilterActionCallback(val kind: Int, val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        val kind = this.kind
        val target = this.target
        return when (kind) {
            0 -> {
                (target as MutableValue).setValue(null)
                Unit
            }
            1 -> {
                (target as Function0<*>).invoke()
                true
            }
            2 -> {
                // getValue is read once, so the null check and the formatted timestamp refer to
                // the same state.
                val playbackState = (target as ValueHolder).getValue() as Playback.PlaybackState?
                if (playbackState != null) {
                    TimeFormatter.format(TimeFormatter.INSTANCE, playbackState.timestamp.toLong(), null, false, false, 62)
                } else {
                    null
                }
            }
            else -> {
                val navController = target as androidx.navigation.d_2
                val navDirections = UpsellDirections("Filters")
                val state = navController.b
                val current = state.currentDestination()
                val actionId = navDirections.actionId
                // The current destination is tried first. The graph is consulted only when that
                // gives null or there is no current destination.
                var action: ActionInfo? = current?.p(actionId)
                if (action == null) {
                    action = state.graph().p(actionId)
                }
                // If no action is found anywhere, the callback returns Unit without navigating.
                if (action != null) {
                    val destination = state.currentDestination()
                    // Navigates only when not already at the action's destination.
                    if (destination == null || destination.b.e != action.destinationId) {
                        val bundle = Bundle()
                        // The upsell type matches the string given to UpsellDirections, and
                        // mockType is stored as an explicit null.
                        bundle.putString("upsellType", "Filters")
                        bundle.putString("mockType", null)
                        navController.b(actionId, bundle)
                    }
                }
                Unit
            }
        }
    }
}
