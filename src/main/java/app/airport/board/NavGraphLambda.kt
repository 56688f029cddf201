/*
 * Kind 0 returns Unit; any other kind casts the argument to a navigation transition scope and
 * returns the alert-detail transition when leaving route "alert_detail", else null.
 */
package app.airport.board

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import components.NavTransitions.alertDetail as alertDetailTransition

class NavGraphLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> Unit
        else -> if ((argument as AnimatedContentTransitionScope<NavBackStackEntry>).initialState.destination.route == "alert_detail") alertDetailTransition else null
    }
}
