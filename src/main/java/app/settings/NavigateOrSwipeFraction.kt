/*
 * Acts as a no-argument callback that either navigates from the manage account screen to the about
 * premium screen or reports how far an anchored drag has moved from its settled anchor toward its
 * target anchor.
 */
package app.settings

import androidx.navigation.NavController
import com.dorvenia.planefinder.R
import kotlin.jvm.functions.Function0
import kotlin.math.abs
import androidx.navigation.ActionOnlyNavDirections
import androidx.compose.foundation.gestures.AnchoredDraggableState

/**
 * kind chooses the behaviour. 0 treats payload as a NavController and navigates to the about
 * premium screen. Any other value treats payload as an AnchoredDraggableState and returns a Float fraction.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class NavigateOrSwipeFraction(
    val kind: Int,
    val payload: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val navController = payload as NavController
                val actionId = R.id.action_manageAccountScreen_to_aboutPremiumScreen
                val directions = ActionOnlyNavDirections(actionId)
                val navImpl = navController
                // The action is looked up on the current destination first and then on the graph;
                // when neither defines it, nothing happens.
                val action = navImpl.currentDestination?.getAction(actionId) ?: navImpl.graph.getAction(actionId)
                // Skip navigation when already at the action's destination
                if (action != null) {
                    val currentDestination = navImpl.currentDestination
                    if (currentDestination == null || currentDestination.id != action.destinationId) {
                        navController.navigate(actionId, directions.arguments)
                    }
                }
                Unit
            }
            else -> {
                val state = payload as AnchoredDraggableState<Any?>
                val start = state.anchors.positionOf(state.settledValue)
                val distance = state.anchors.positionOf(state.targetValue) - start
                val absDistance = abs(distance)
                val fraction: Float
                // A NaN or near-zero distance, as when the settled and target anchors coincide,
                // yields 1.
                if (!absDistance.isNaN() && absDistance > 1e-06f) {
                    val offset = state.offset
                    if (offset.isNaN()) {
                        throw IllegalStateException("The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?")
                    }
                    // For example, a settled anchor at 0, a target at 300 and an offset of 150
                    // give 0.5; with settled 300, target 0 and offset 240 the distance is -300 and
                    // the result is 0.2.
                    var progress = (offset - start) / distance
                    // Values just above 0 snap to 0 and values just below 1 snap to 1; overshoot
                    // is clamped too, so -0.1 becomes 0 and 1.2 becomes 1.
                    if (progress < 1e-06f) {
                        progress = 0.0f
                    } else if (progress > 0.999999f) {
                        progress = 1.0f
                    }
                    fraction = progress
                } else {
                    fraction = 1.0f
                }
                fraction
            }
        }
    }
}
