/*
 * Turns the category route's path arguments into typed values and shows the matching category
 * screen.
 */
package app.alerts2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class AlertSearchCategoryRoute(
    private val alertState: AlertState,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // The type must be an exact AlertSearchType name such as "Aircraft"; valueOf throws
        // IllegalArgumentException for anything else, including the empty fallback.
        val searchType = it.arguments?.getString("type") ?: ""
        // A missing identifier becomes an empty string rather than null.
        val identifier = it.arguments?.getString("identifier") ?: ""
        // "_" stands for a missing sub identifier
        val subIdentifier = it.arguments?.getString("sub_identifier").takeIf { it != "_" }
        AlertSearchCategoryScreen(
            alertState,
            AlertSearchType.valueOf(searchType),
            identifier,
            subIdentifier,
            navController
        )
    }
}
