/*
 * Reads the search type from the route's "type" path argument and shows the search screen for it;
 * the argument must be an exact AlertSearchType name, since valueOf throws
 * IllegalArgumentException otherwise.
 */
package app.alerts2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class AlertSearchRoute(
    private val alertState: AlertState,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        val searchType = it.arguments?.getString("type") ?: ""
        AlertSearchScreen(
            alertState,
            AlertSearchType.valueOf(searchType),
            navController
        )
    }
}
