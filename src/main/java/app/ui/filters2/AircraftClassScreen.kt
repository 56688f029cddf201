/*
 * Lets the user pick aircraft classes as a bitmask. Every Aircraft class is listed in sortOrder.
 * The chip row edits one shared long state, and the top-bar apply button receives that same state.
 * The back arrow only pops the navigation stack.
 */
package app.ui.filters2

import flightpath.Aircraft
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import app.ui2.AppScaffold as TitledScaffold
import com.dorvenia.planefinder.R

@Composable
fun AircraftClassScreen(state: FilterState, navHostController: NavHostController) {
    val aircraftClasses = remember { Aircraft.all.sortedWith { lhs, rhs -> compareValues(lhs.sortOrder, rhs.sortOrder) } }
    // This state is seeded once from the class rule's value, or 0 when there is no rule, and later
    // changes to the filter do not reset it.
    val classState = remember { mutableLongStateOf(state.filter.classRule?.value?.toLong() ?: 0L) }
    val selectedMask = classState.longValue

    val title = stringResource(R.string.aircraft_class)

    TitledScaffold(
        title = title,
        navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
        onNavigationClick = { navHostController.popBackStack() },
        actions = { ApplyFiltersButton(state, navHostController, classState) },
        content = { AircraftChipRowContent(aircraftClasses, selectedMask, classState)(it) },
    )
}
