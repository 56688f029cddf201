/*
 * Shows the apply button; a click calls ApplyAndNavigate with the given state, nav controller and
 * category, which defaults to Airline.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.dorvenia.planefinder.R
import app.filters.ui.FilterCategory
import app.filters.ui.FilterState
import app.ui2.PrimaryButton

@Composable
fun ColumnScope.ApplyButton(
    enabled: Boolean,
    state: FilterState,
    navController: NavHostController,
    category: FilterCategory = FilterCategory.Airline,
) {
    val applyText = stringResource(R.string.apply)
    // Keyed on all three inputs, so the click lambda is rebuilt whenever any of them changes and
    // never applies a stale one.
    val onApplyClick = remember(state, navController, category) {
        { ApplyAndNavigate(state, navController, category) }
    }
    PrimaryButton(
        text = applyText,
        enabled = enabled,
        onClick = onApplyClick
    )
}
