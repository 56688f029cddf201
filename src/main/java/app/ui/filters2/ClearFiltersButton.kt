/*
 * Renders a button that commits a pending route and then applies the filters and navigates for the
 * Route category. It is enabled only while the state reports that a route can be added.
 */
package app.ui.filters2

import app.filters.ui.FilterCategory
import app.ui2.PrimaryButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import com.dorvenia.planefinder.R

@Composable
fun ClearFiltersButton(
    state: FilterState,
    navController: NavHostController
    ) {
    val title = stringResource(R.string.apply)
    // This is the same canAddRoute check the dispatcher repeats before it adds the route.
    val isEnabled = state.canAddRoute()

    // The dispatcher runs first, so the new route is already in state.routes when ApplyAndNavigate
    // reads the state.
    val onClear = remember(state, navController) {
        { FilterActionDispatcher(0, state)(); ApplyAndNavigate(state, navController, FilterCategory.Route) }
    }

    PrimaryButton(
        text = title,
        enabled = isEnabled,
        onClick = onClear
    )
}
