/*
 * Builds the column content for an airline rule. Each stored value is looked up in Airlines, and
 * each value that resolves becomes a dismissible row; dismissing the row removes that index
 * through RemoveAirlineFilter. Dividers separate entries but are not drawn after the last one.
 */
package app.filters

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import airlines.Airlines
import app.filters.ui.FilterState
import app.ui2.DismissibleRow
import app.ui2.ListDivider
import com.dorvenia.planefinder.data.filters.models.FilterAirlineRule

fun AirlineRuleContent(rule: FilterAirlineRule, viewModel: FilterState): @Composable ColumnScope.() -> Unit = {
    rule.values.forEachIndexed { index, value ->
        val airline = Airlines.find(value)
        // A value with no matching airline draws no row, but it still gets a divider unless it is
        // last.
        if (airline != null) {
            // Keyed by value, so row state follows the airline rather than its position.
            key(value) {
                DismissibleRow(
                    onDismiss = remember(viewModel, index) { RemoveAirlineFilter(viewModel, index) }::invoke,
                    content = { DismissibleRowItem(airline).invoke(this) }
                )
            }
        }
        if (index != rule.values.lastIndex) ListDivider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}
