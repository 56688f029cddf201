/*
 * Shows the squawk filter block only when the state carries a squawk rule: a labeled add button
 * and a content box filled by SquawkRuleContent from that rule and the state. With no rule,
 * nothing is emitted.
 */
package app.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.filters.ui.ContentBox
import app.filters.ui.FilterState
import app.filters.ui.LabeledAddButton
import com.dorvenia.planefinder.R
import filter.matcher.FilterType

@Composable
fun SquawkRuleSection(state: FilterState, modifier: Modifier) {
    val squawkRule = state.filters.squawk
    if (squawkRule != null) {
        Column(modifier = modifier) {
            // Only the outer lambda is remembered, keyed on state; each click builds a new
            // DispatchSquawkAction and invokes it at once.
            LabeledAddButton(label = stringResource(R.string.squawk), onClick = remember(state) { { DispatchSquawkAction(0, state)() } })
            ContentBox(content = SquawkRuleContent(rule = squawkRule, viewModel = state))
        }
    }
}
