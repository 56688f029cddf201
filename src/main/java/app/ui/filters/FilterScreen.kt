/*
 * Builds the frame shared by the filter editor's sub-searches: a scaffold with a back icon and an
 * optional Apply action, over a column holding the query field and the caller's content. The query
 * field reads and writes the given AircraftSearchState, whose owner runs the search when the text
 * changes. Apply hands the state, controller and category to ApplyAndNavigate, which keeps the
 * rule and leaves the screen.
 */
package app.ui.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.filters.ui.FilterCategory
import app.ui.filters2.ApplyAndNavigate
import app.filters.ui.FilterState
import app.ui2.AircraftSearchState
import com.dorvenia.planefinder.R
import components.ScreenScaffold

/**
 * The frame of an editor sub-search: [title] with back, an Apply action (enabled by
 * [shouldSearch], i.e. the picks changed) that keeps the rule of [filterCategory] and returns to
 * its block (not shown without [showApply]), the query field of [resultState], and the [content] below it.
 */
@Composable
fun FilterScreen(
    state: FilterState,
    resultState: AircraftSearchState,
    filterCategory: FilterCategory,
    navController: NavHostController,
    shouldSearch: Boolean,
    showApply: Boolean = true,
    navigationIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
    title: String,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Back only pops one destination and never calls ApplyAndNavigate, so picks are kept only
    // through the Apply button.
    ScreenScaffold(
        title = title,
        navigationIcon = navigationIcon,
        onNavigationClick = { navController.popBackStack() },
        actions = if (showApply) {
            {
                // ApplyAndNavigate does its own navigation, so nothing else is popped here; the
                // caller computes shouldSearch, which in AircraftSearchScreen compares the picks
                // with those at entry.
                TextButton(enabled = shouldSearch, onClick = { ApplyAndNavigate(state, navController, filterCategory) }) {
                    Text(stringResource(R.string.apply))
                }
            }
        } else null,
    ) { padding ->
        Column(Modifier.padding(padding)) {
            // The field keeps no text of its own: a changed text clears resultState's results
            // until the new search finishes.
            OutlinedTextField(
                value = resultState.currentValue(),
                onValueChange = resultState::onValueChange,
                placeholder = { Text(stringResource(R.string.search)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            )
            // The scaffold padding is already on the Column, so content gets zero padding and the
            // insets are not applied twice.
            content(PaddingValues(0.dp))
        }
    }
}
