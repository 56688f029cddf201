/*
 * Builds the column content for a route rule: each route value becomes a dismissible row showing
 * its summary, with dividers between rows but none after the last. Dismissing a row invokes the
 * AddRouteFilter handler created for that index.
 */
package app.filters

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.filters.ui.FilterState
import app.ui.filters.showRouteSummary
import app.ui2.DismissibleRow
import app.ui2.ListDivider
import com.dorvenia.planefinder.data.filters.models.FilterRouteRule

fun RouteRuleContent(rule: FilterRouteRule, viewModel: FilterState): @Composable ColumnScope.() -> Unit =
    {
        rule.values.forEachIndexed { index, value ->
            key(value.hashCode()) {
                // Rows are keyed by the value's hash code, so two equal routes produce the same
                // key.
                DismissibleRow(
                    onDismiss = remember(viewModel, index) {
                        AddRouteFilter(
                            viewModel,
                            index
                        )
                    }::invoke,
                    content = { showRouteSummary(value) }
                )
            }
            if (index != rule.values.lastIndex) ListDivider(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
