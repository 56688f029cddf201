package shared

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import components.NavTransitions

/** A category search closed with back leaves as every search does. */
class PopExitTransition(private val variant: Int) :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        NavTransitions.searchPopExit
}
