package app.ui.navigation

import androidx.navigation.NavController

/** A screen's back action: leaves the screen by [navController]; [kind] names the caller's action (1: the editor's back). */
class NavigationAction(private val kind: Int, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
