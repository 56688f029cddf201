/*
 * Hosts the my-flights section's nested navigation with two routes: the list at "myflights" and a
 * search screen at "search". Moves inside the section use navController, while purchase and
 * flight-detail moves use globalNavController with generated directions. Each global move first
 * looks up its action on the current destination and then on the whole graph. It is skipped when
 * the action is unknown or its target is already showing, so repeated taps do not stack copies.
 * The list fades out and fades back in on pop, and search slides up on entry and down on pop.
 */
package app.myflights.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.myflights.FlightDetailsDirections
import app.myflights.MyFlightsSearchScreen
import app.myflights.UpsellDirections
import app.ui2.PFNavHost
import com.dorvenia.planefinder.ui.myflights.screens.MyFlightsScreen

@Composable
fun MyFlightsNavHost(
    globalNavController: NavController,
    navController: NavHostController,
    expanded: Boolean,
) {
    PFNavHost(
        navController = navController,
        startDestination = "myflights",
    ) {
        composable(
            "myflights",
            exitTransition = { fadeOut() },
            popEnterTransition = { fadeIn() }
        ) {
            // expanded becomes isModal. The purchase and detail callbacks apply the same guard to
            // different directions.
            MyFlightsScreen(
                isModal = expanded,
                onNavigateToPurchase = { action ->
                    // Navigate only if the action is known and not already at its destination
                    val directions = UpsellDirections(action)
                    val navAction = globalNavController.currentDestination?.getAction(directions.actionId)
                        ?: globalNavController.graph.getAction(directions.actionId)
                    if (navAction != null &&
                        globalNavController.currentDestination?.id != navAction.destinationId
                    ) {
                        // Example: if the upsell destination is already current, its destinationId
                        // equals the current id and this call is never reached.
                        globalNavController.navigate(directions)
                    }
                },
                onNavigateToMyFlightsSearch = {
                    navController.navigate("search")
                },
                onNavigateToMyFlightDetail = { id ->
                    // Navigate only if the action is known and not already at its destination
                    val directions = FlightDetailsDirections(id)
                    val navAction = globalNavController.currentDestination?.getAction(directions.actionId)
                        ?: globalNavController.graph.getAction(directions.actionId)
                    if (navAction != null &&
                        globalNavController.currentDestination?.id != navAction.destinationId
                    ) {
                        globalNavController.navigate(directions)
                    }
                }
            )
        }
        // Search is reached only through the local controller, from the list's search callback.
        composable(
            "search",
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up)
            },
            popExitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down)
            }
        ) {
            // Search gets the nested controller, not the global one, so its navigation stays
            // inside this host.
            MyFlightsSearchScreen(
                navHostController = navController
            )
        }
    }
}
