/*
 * Renders an Apply button that, when clicked, passes the current filter state to setFilters if
 * there is one, then navigates up. The enabled flag is passed straight to the button.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import app.ui2.PrimaryButton
import com.dorvenia.planefinder.R

internal class ApplyFiltersContent(
    private val enabled: Boolean,
    private val state: FilterState?,
    private val navHostController: NavHostController,
) {
    @Composable
    fun Content(scope: ColumnScope) {
        // The click lambda is remembered per state and controller, so PrimaryButton keeps the same handler
        // across recompositions.
        PrimaryButton(
            text = stringResource(R.string.apply),
            enabled = enabled,
            onClick = remember(state, navHostController) {
                {
                    // A null state skips setFilters, but navigateUp still runs, so the screen
                    // closes either way.
                    state?.let { setFilters(state) }
                    navHostController.navigateUp()
                }
            },
        )
    }
}
