package actions

import androidx.navigation.NavController

/**
 * The back action of a search screen's top bar. [kind] 0 goes up one screen (navigateUp), any
 * other kind pops the current entry off the back stack.
 */
class NavControllerAction(private val kind: Int, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        if (kind == 0) navController.navigateUp() else navController.popBackStack()
    }
}
