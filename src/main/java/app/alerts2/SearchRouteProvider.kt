/*
 * Returns the search pop-exit animation whatever the navigation source or target, for use when the
 * search screen is popped off the stack.
 */
package app.alerts2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import components.NavTransitions

internal class SearchRouteProvider :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        NavTransitions.searchPopExit
}
