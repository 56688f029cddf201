/*
 * Maps a TimelineAction to an upsell navigation action and navigates with the action's name as
 * "upsellType" and a null "mockType"; a null action gives a null upsellType.
 */
package app.timeline

import android.os.Bundle
import androidx.navigation.NavController
import purchase.TimelineAction

class TimelineUpsellNavigator constructor(
    private val navController: NavController
) : kotlin.jvm.functions.Function1<TimelineAction?, Unit> {
    override fun invoke(
        upsellAction: TimelineAction?
    ) {
        val upsellType = upsellAction?.name

        val dest = UpsellDirections(upsellType)

        val actionId = dest.actionId

        // Only navigate when the action exists and does not lead to the current destination
        val current = navController.currentDestination
        // Looks up the action on the current destination first, then on the graph.
        val lookup =
            navController.currentDestination?.getAction(actionId)
                ?: navController.graph.getAction(actionId)

        // Navigation also goes ahead when there is no current destination.
        if (lookup != null && (current == null || current.id != lookup.destinationId)) {
            val bundle = Bundle()
            bundle.putString("upsellType", upsellType)
            bundle.putString("mockType", null)
            navController.navigate(actionId, bundle)
        }
    }
}
