/*
 * Column content that wraps LabelRowContent in one dismissible row. Dismissing the row calls
 * DismissListRule on the state. The offset and labels pass unchanged to the row body, which hands
 * them to its per-label remover.
 */
package app.filters

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import app.filters.ui.FilterState
import app.functions.ScopedContentLambda
import flightpath.Aircraft
import app.ui2.DismissibleRow
import java.util.ArrayList

class ListRuleBlockContent(
    val offset: Long,
    val state: FilterState,
    val labels: ArrayList<Aircraft>,
) : ScopedContentLambda<ColumnScope> {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The dismiss callback is remembered on state only, so a change of offset or labels keeps
        // the same DismissListRule instance.
        DismissibleRow(
            onDismiss = remember(state) { DismissListRule(state) },
            content = { LabelRowContent(offset, state, labels).invoke(this) },
        )
    }
}
