package app.ui.filters2

import androidx.navigation.NavHostController
import app.filters.ui.FilterState

/** The apply button of the airline pick: keeps the airline rule and returns to the editor's airline block. */
fun ApplyAndNavigate(state: FilterState, navController: NavHostController) {
    AirlineFilterOpenAction(state, navController).invoke()
}
