/*
 * Lists each speed range in the speed rule as a dismissible row. Dismissing a row runs
 * OpenSpeedFilterRemover for that row's index, and every row shares the same FilterState and the
 * scopeState passed in.
 */
package app.filters

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import app.filters.ui.FilterState
import app.ui2.DismissibleRow
import com.dorvenia.planefinder.data.filters.models.FilterSpeedRule

@Composable
fun ColumnScope.SpeedRuleBlock(
    speedRule: FilterSpeedRule,
    state: FilterState,
    scopeState: MutableState<*>,
) {
    speedRule.values.forEachIndexed { index, speedRangeRuleSet ->
        key(speedRangeRuleSet.id) {
            DismissibleRow(
                onDismiss = remember(state, index) { OpenSpeedFilterRemover(state, index) }::invoke,
                content = {
                    SpeedRangeRow(
                        rule = speedRangeRuleSet,
                        parentRule = speedRule,
                        index = index,
                        state = state,
                        scopeState = scopeState,
                    )
                },
            )
        }
    }
}
