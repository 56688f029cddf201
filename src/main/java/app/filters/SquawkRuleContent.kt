/*
 * Builds the column content for a squawk rule: each range is a dismissible row containing a
 * SquawkEditor, keyed by the range id. Edits are dispatched to the view model under the Squawk
 * filter type as SetSquawkFilter for that index, and dismissals go through AddSquawkFilter.
 */
package app.filters

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import app.filters.ui.FilterState
import app.filters.ui.inputPaddingFor
import app.ui.filters.SquawkEditor
import app.ui2.DismissibleRow
import com.dorvenia.planefinder.data.filters.models.FilterSquawkRange
import com.dorvenia.planefinder.data.filters.models.FilterSquawkRule
import filter.matcher.FilterType

fun SquawkRuleContent(rule: FilterSquawkRule, viewModel: FilterState): @Composable ColumnScope.() -> Unit = {
    rule.values.forEachIndexed { index, value ->
        key(value.id) {
            // Both handlers are remembered by view model and index, so if an item's index shifts,
            // new handlers are built even though its key stays the same.
            DismissibleRow(
                onDismiss = remember(viewModel, index) { AddSquawkFilter(viewModel, index) }::invoke,
                content = {
                    SquawkEditor(
                        range = value,
                        onValueChange = remember(viewModel, index) { { v: FilterSquawkRange ->
                            viewModel.dispatch(FilterType.Squawk, SetSquawkFilter(viewModel, index, v))
                        } },
                        modifier = inputPaddingFor(index, rule.values)
                    )
                }
            )
        }
    }
}
