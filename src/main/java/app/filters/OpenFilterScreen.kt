package app.filters

import androidx.navigation.NavHostController
import app.filters.ui.FilterCategory

/** The add button of the aircraft block: opens the editor's aircraft search ("search/Aircraft"). */
class OpenFilterScreen(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navHostController.navigate("search/${FilterCategory.Aircraft.name}")
    }
}
