/*
 * Opens the purchase screen from the playback fragment. It passes the upsell type's name, or null
 * when no type is given, along with a null mock type. It navigates only when the action resolves
 * on the current destination or the graph and does not target the current destination.
 */
package app.singleflight

import android.os.Bundle
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment
import purchase.TimelineAction

class UpsellNavigation(
    private val fragment: SingleFlightPlaybackFragment,
) : Function1<TimelineAction?, Unit> {
    override fun invoke(upsellType: TimelineAction?) {
        val navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
        val upsellTypeName = upsellType?.name
        val action =
            ActionToPurchaseFragment(
                upsellType = upsellTypeName,
            )

        // Only navigate when the action is known and does not lead to the current destination
        val navigator = navController
        val actionId = action.actionId
        // The current destination's own action wins over a global one on the graph.
        val navAction = navigator.currentDestination?.getAction(actionId) ?: navigator.graph.getAction(actionId)
        if (navAction != null) {
            val current = navigator.currentDestination
            if (current == null || current.id != navAction.destinationId) {
                val args =
                    Bundle().apply {
                        putString("upsellType", upsellTypeName)
                        // mockType is always written as null, so the key is present with no value.
                        putString("mockType", null)
                    }
                navController.navigate(actionId, args)
            }
        }
    }
}
