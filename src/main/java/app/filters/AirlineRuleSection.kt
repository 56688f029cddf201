/*
 * Renders the airline part of the filter editor, and only while the filter state holds an airline
 * rule. It shows a labeled add button over a content box listing that rule's entries. When the
 * rule is null, the composable emits nothing.
 */
package app.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.filters.ui.ContentBox
import app.filters.ui.FilterState
import app.filters.ui.LabeledAddButton
import com.dorvenia.planefinder.R

@Composable
fun AirlineRuleSection(state: FilterState, navHostController: NavHostController, modifier: Modifier) {
    val airlineRule = state.filters.airline
    if (airlineRule != null) {
        Column(modifier = modifier) {
            // The click handler is remembered per navHostController, so recompositions reuse one
            // AirlineSearchAction instead of building a new one on every pass.
            LabeledAddButton(
                label = stringResource(R.string.airline),
                onClick = remember(navHostController) { AirlineSearchAction(0, navHostController) },
            )
            ContentBox(content = AirlineRuleContent(rule = airlineRule, viewModel = state))
        }
    }
}
