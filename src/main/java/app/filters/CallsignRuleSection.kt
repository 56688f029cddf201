/*
 * Shows the callsign filter block only when the state carries a callsign rule. The block is a
 * labeled add button and a content box built by CallsignRuleContent from that rule and the state.
 * With no rule, nothing is emitted.
 */
package app.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import account.ResetOrSyncAction
import app.filters.ui.ContentBox
import app.filters.ui.FilterState
import app.filters.ui.LabeledAddButton
import com.dorvenia.planefinder.R

@Composable
fun CallsignRuleSection(state: FilterState, modifier: Modifier) {
    val callsignRule = state.filters.callsign
    if (callsignRule != null) {
        Column(modifier = modifier) {
            // The ResetOrSyncAction is remembered on state, so it is rebuilt only when the state
            // object changes.
            LabeledAddButton(label = stringResource(R.string.callsign), onClick = remember(state) { ResetOrSyncAction(1, state) })
            ContentBox(content = CallsignRuleContent(callsignRule, state))
        }
    }
}
