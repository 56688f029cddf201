/*
 * Lists each descriptor of an airport rule as its own dismissible row inside a column, with a
 * divider only between neighbouring rows. Each row's dismiss callback removes the entry at that
 * row's index through RemoveIndexedFilter. The row body is drawn by DismissibleRowContent with the
 * same index, descriptor and state.
 */
package app.filters

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.filters.ui.FilterState
import app.functions.ScopedContentLambda
import app.ui2.DismissibleRow
import app.ui2.ListDivider
import com.dorvenia.planefinder.data.filters.models.FilterAirportRule

class AirportRuleBlockContent(
    val rule: FilterAirportRule,
    val state: FilterState,
) : ScopedContentLambda<ColumnScope> {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val descriptors = rule.values
        descriptors.forEachIndexed { index, descriptor ->
            key(descriptor) {
                DismissibleRow(
                    onDismiss = remember(state, index) {
                        val remove = RemoveIndexedFilter(state, index)
                        val dismiss: () -> Unit = { remove.invoke() }
                        dismiss
                    },
                    content = { DismissibleRowContent(index, descriptor, state).invoke(this) },
                )
            }
            // No divider after the last entry
            if (index != descriptors.lastIndex) {
                ListDivider(Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}
