/*
 * Renders the apply button for a filter value. It is enabled only when the current selection
 * differs from a stored snapshot, and its click runs an ApplyFiltersAction built from the state,
 * the navigation controller and that snapshot.
 */
package app.ui.filters2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import com.dorvenia.planefinder.R
import app.ui2.PrimaryButton

@Composable
fun ApplyFiltersButton(
    state: FilterState,
    navController: NavHostController,
    filterSnapshot: MutableLongState
    ) {
    val title = stringResource(R.string.apply)
    // A null selection counts as 0. With no selection and a snapshot of 0 the button stays
    // disabled, while a selection of 5 against a snapshot of 0 enables it.
    val isEnabled = (state.selectedValue.value?.toLong() ?: 0L) != filterSnapshot.longValue

    // The action is rebuilt only when state or navController change; otherwise the same instance
    // survives recomposition.
    val onApply = remember(state, navController) {
        ApplyFiltersAction(state, navController, filterSnapshot)
    }

    PrimaryButton(
        text = title,
        enabled = isEnabled,
        onClick = onApply
    )
}
