package app.ui.filters2

import androidx.compose.runtime.MutableLongState
import androidx.navigation.NavHostController
import app.filters.ui.FilterCategory
import app.filters.ui.FilterState
import app.filters.ui.putSearchType
import filter.matcher.FilterType

/**
 * The class screen's Apply ([ApplyFiltersButton]): the picked classes in [picked] become the
 * filter's class rule (none picked drops the rule), and the editor scrolls to the class block
 * when it shows again.
 */
class ApplyFiltersAction(
    private val state: FilterState,
    private val navController: NavHostController,
    private val picked: MutableLongState,
) : () -> Unit {
    override fun invoke() {
        if (picked.longValue == 0L) {
            state.removeType(FilterType.Classes)
        } else {
            state.updateFilter(FilterType.Classes) { state.selectedValue.value = picked.longValue.toInt() }
        }
        navController.putSearchType(FilterCategory.Classes)
        navController.popBackStack()
    }
}
