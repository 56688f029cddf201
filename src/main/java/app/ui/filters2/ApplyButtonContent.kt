/*
 * Draws the Apply button that commits the edited filters, handing the original list and the
 * navigation controller to the filter state.
 */
package app.ui.filters2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.FilterEntry
import app.ui2.PrimaryButton
import e0.p_2
import app.filters.ui.FilterState

class ApplyButtonContent(
    val viewState: FilterState,
    val navController: NavHostController,
    val originalState: SnapshotStateList<FilterEntry>,
) : @Composable p_2.() -> Unit {

    @Composable
    override fun invoke(scope: p_2) {
        val label = stringResource(R.string.apply)

        // Both sides are copied to plain lists and compared element by element in order, so the
        // button is enabled only when the current filters differ from the original; the same
        // entries in another order count as a change.
        val enabled = viewState.filters.toList() != originalState.toList()

        val onClick: () -> Unit = remember(viewState, navController) {
            { viewState.applyFilters(originalState, navController) }
        }

        with(scope) {
            PrimaryButton(
                text = label,
                enabled = enabled,
                onClick = onClick,
            )
        }
    }
}
