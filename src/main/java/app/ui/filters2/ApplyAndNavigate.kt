package app.ui.filters2

import androidx.navigation.NavHostController
import app.filters.ui.FilterCategory
import app.filters.ui.FilterState
import app.filters.ui.putSearchType
import filter.matcher.FilterType

/**
 * The apply button of a pick page: keeps the rule of [category] and returns to its block in the
 * editor (the airline, aircraft and airport picks through their own actions).
 */
fun ApplyAndNavigate(state: FilterState, navController: NavHostController, category: FilterCategory = FilterCategory.Airline) {
    if (category == FilterCategory.Airline) {
        AirlineFilterOpenAction(state, navController).invoke()
        return
    }
    if (category == FilterCategory.Aircraft) {
        AircraftTypeRegistry(state, navController).invoke()
        return
    }
    if (category == FilterCategory.Airport) {
        FilterActionLambda(state, navController).invoke()
        return
    }
    state.selectFilterType(FilterType.valueOf(category.name))
    navController.putSearchType(category)
    navController.popBackStack("filter_detail", false)
}
