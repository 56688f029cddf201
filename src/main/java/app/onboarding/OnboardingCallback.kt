/*
 * A no-argument callback whose action is chosen by kind. A non-zero kind casts target to a boolean
 * state and sets it to true. Kind 0 casts target to the onboarding fragment and navigates it to
 * the post-purchase screen.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.navigation.ActionOnlyNavDirections
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.onboarding.OnboardingFragment

class OnboardingCallback(
    val kind: Int,
    val target: Any,
) : Function0<Unit> {
    override fun invoke() {
        // Any kind other than 0 takes this branch, so a target that is not a MutableState throws a
        // ClassCastException.
        if (kind != 0) {
            target as MutableState<Boolean>
            target.value = true
        } else {
            val navController = (target as OnboardingFragment).findNavController()
            val actionId = R.id.action_onboardingFragment_to_postPurchaseScreen
            val directions = ActionOnlyNavDirections(actionId)
            // Look the action up on the current destination first, then on the graph
            val action = navController.currentDestination?.getAction(actionId)
                ?: navController.graph.getAction(actionId)
            // If neither the current destination nor the graph defines the action, the call does
            // nothing.
            if (action == null) return

            // Don't navigate again when already on the action's destination
            val isDestinationPushed = navController.currentDestination?.id == action.destinationId

            if (!isDestinationPushed) {
                navController.navigate(directions.actionId, directions.arguments)
            }
        }
    }
}
