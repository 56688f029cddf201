/*
 * Serves as a no-argument callback chosen by kind. Kind 0 navigates from the captured
 * NavController to the sign-in-with-id-provider action, unless that action's destination is
 * already current. Any other kind writes a long into the captured transition state.
 */
package app.settings

import com.dorvenia.planefinder.R
import androidx.navigation.NavController
import androidx.navigation.ActionOnlyNavDirections

class NavigationAction(
    val kind: Int,
    val target: Any?
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val navController = this.target as NavController
                val destId = R.id.action_settingsScreen_to_signInWithIdProviderScreen
                val directions = ActionOnlyNavDirections(destId)
                val holder = navController
                val entry = holder.currentDestination
                val action = entry?.p(destId) ?: holder.graph.getAction(destId)
                if (action != null) {
                    // Only navigate when the action leads away from the current destination.
                    val current = holder.currentDestination
                    if (current == null || current.id != action.destinationId) {
                        // ActionOnlyNavDirections carries an empty argument bundle, so no
                        // arguments travel with this navigation.
                        navController.navigate(destId, directions.arguments)
                    }
                }
            }
            else -> {
                val transitionState = this.target as w.n1_2
                val transition = transitionState.e
                // Writes 0 when e is null; otherwise the value is converted through Number.toLong,
                // which truncates any fraction (2.9 becomes 2).
                transitionState.f = if (transition != null) (transition.l.value as Number).toLong() else 0L
            }
        }
    }
}
