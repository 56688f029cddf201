/*
 * Serves two callbacks chosen by kind: kind 0 places a graphics layer at a stored point, and other
 * kinds open the purchase screen for a timeline action. Navigation goes ahead only when the action
 * resolves and its target is not already showing.
 */
package app.ui.speedmenu

import android.graphics.PointF
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavController
import app.singleflight.ActionToPurchaseFragment
import purchase.TimelineAction

@Suppress("UNCHECKED_CAST")
internal class SfpLayerCallback(private val kind: Int, private val target: Any) {

    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val t = (target as MutableState<PointF?>).value
                (scope as GraphicsLayerScope).apply {
                    // A null point makes the layer fully transparent at the origin. For example,
                    // PointF(12, 40) shows it opaque, 12 px right and 40 px down.
                    alpha = if (t != null) 1f else 0f
                    translationX = t?.x ?: 0f
                    translationY = t?.y ?: 0f
                }
            }

            else -> {
                openUpsellFragment(
                    navController = target as NavController, action = scope as TimelineAction?
                )
            }
        }
    }

}

private fun openUpsellFragment(navController: NavController, action: TimelineAction?) {
    // When action is null, the purchase screen receives a null upsellType.
    val chatType = action?.name
    val mockType = null
    val destination = ActionToPurchaseFragment(chatType)

    // Navigate only when the action is reachable and its target is not already shown.
    val currentDestination = navController.currentDestination
    // The current destination is searched first, then the graph, so global actions resolve too;
    // navAction is null if neither has the action.
    val navAction = currentDestination?.getAction(destination.actionId)
        ?: navController.graph.getAction(destination.actionId)

    if (navAction != null) {
        // This skips navigation when the action's destination is already current, so a repeated
        // call does not push another copy.
        if (navController.currentDestination?.id != navAction.destinationId) {
            val bundle = Bundle().apply {
                putString("upsellType", chatType)
                putString("mockType", mockType)
            }

            // Navigating by action id with an explicit bundle passes the upsellType and mockType
            // keys as the destination's arguments.
            navController.navigate(destination.actionId, bundle)
        }
    }
}
