/*
 * Composable for the aircraft rule section: a labeled add button that opens the filter screen
 * through the navigation controller, followed by a container holding the rule's block. Nothing is
 * drawn while the state has no aircraft rule.
 */
package app.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import app.filters.ui.LabeledAddButton
import app.filters.ui.RuleBlockContainer
import com.dorvenia.planefinder.R

@Composable
fun AircraftRule(
    viewModel: FilterState,
    navHostController: NavHostController,
    modifier: Modifier
) {
    val rule = viewModel.rules.aircraft
    if (rule != null) {
        Column(modifier = modifier) {
            LabeledAddButton(
                label = stringResource(id = R.string.aircraft),
                onClick = remember(navHostController) {
                    // Keyed on the controller, so recomposition reuses the same handler until the
                    // controller changes.
                    OpenFilterScreen(navHostController = navHostController)
                },
                modifier = Modifier
            )

            RuleBlockContainer { AircraftRuleBlock(rule, viewModel) }
        }
    }
}
