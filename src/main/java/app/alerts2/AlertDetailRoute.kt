/*
 * Wraps the alert detail screen in the composable content-lambda shape that navigation expects;
 * invoking it ignores the animation scope and back stack entry and passes the four constructor
 * values to AlertDetailScreenImpl unchanged.
 */
package app.alerts2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorvenia.planefinder.ui.alerts.screens.AlertDetailScreenImpl

internal class AlertDetailRoute(
    private val alertState: AlertState,
    private val onSaveClick: () -> Unit,
    private val goBackOperation: () -> Unit,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        AlertDetailScreenImpl(
            alertState,
            onSaveClick,
            goBackOperation,
            navController
        )
    }
}
