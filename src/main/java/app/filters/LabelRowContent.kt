/*
 * Row content that shows a list of Aircraft as their localized labels in a full-width box.
 * Removing any label is routed to RemoveListValue, which is built from the key, the state and this
 * same list.
 */
package app.filters

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.filters.ui.FilterState
import app.functions.ScopedContentLambda
import flightpath.Aircraft
import app.ui.filters.RemovableValueList
import java.util.ArrayList

class LabelRowContent(
    val key: Long,
    val state: FilterState,
    val labels: ArrayList<Aircraft>,
) : ScopedContentLambda<RowScope> {
    @Composable
    override fun invoke(scope: RowScope) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Mapping keeps list order, so the string shown at each position matches the Aircraft
            // at the same position in labels; an empty list shows no values.
            val values = labels.map { stringResource(it.labelRes) }
            RemovableValueList(
                values = values,
                onValueRemoved = remember(key, labels, state) { RemoveListValue(key, state, labels) },
                modifier = Modifier,
            )
        }
    }
}
