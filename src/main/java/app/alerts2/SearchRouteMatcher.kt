/*
 * Chooses the detail screen's exit animation from where navigation is going.
 */
package app.alerts2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import components.NavTransitions

internal class SearchRouteMatcher :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        val route = p1.targetState.destination.route
        // Both "search/{type}" and "search_sub/…" start with "search", so both get the search
        // exit; a null route yields null, the default.
        return if (route != null && route.startsWith("search")) {
            NavTransitions.searchExit
        } else {
            null
        }
    }
}
