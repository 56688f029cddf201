/*
 * Shows an apply button whose click calls ApplyAndNavigate with only the state and nav controller,
 * passing no category.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import com.dorvenia.planefinder.R
import androidx.compose.ui.res.stringResource
import app.ui2.PrimaryButton

@Composable
fun ColumnScope.ApplyButtonBar(
    isSaving: Boolean,
    state: FilterState,
    navController: NavHostController
) {
    val text = stringResource(R.string.apply)
    // Remembered per state and nav controller, so recompositions reuse the same click lambda until
    // one of them changes.
    val onApplyClickL = remember(state, navController) {
        { ApplyAndNavigate(state, navController) }
    }
    // The button is enabled exactly when isSaving is true.
    PrimaryButton(text = text, enabled = isSaving, onClick = onApplyClickL)
}
