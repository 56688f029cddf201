/*
 * Shows the route filter block only while the state holds a route rule. The block is a labeled add
 * button above a content box that RouteRuleContent fills from that rule and the state. When the
 * rule is null, nothing is composed.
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
fun RouteRuleSection(state: FilterState, navHostController: NavHostController, modifier: Modifier) {
    val routeRule = state.filters.route
    if (routeRule != null) {
        Column(modifier = modifier) {
            // ResetRouteSearch needs both the state and the navigation controller, so it is
            // remembered on both and rebuilt if either one changes.
            LabeledAddButton(
                label = stringResource(R.string.route),
                onClick = remember(state, navHostController) { ResetRouteSearch(state, navHostController) },
            )
            ContentBox(content = RouteRuleContent(rule = routeRule, viewModel = state))
        }
    }
}
