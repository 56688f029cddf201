/*
 * Lays out values as wrapping rows, handing their toString text and the removal callback to
 * FlowRowItemsContent.
 */
package app.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RemovableValueList(
    values: List<Any?>,
    onValueRemoved: (Any?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list draws nothing, not even the padding.
    if (values.isNotEmpty()) {
        FlowRow(
            modifier = modifier.padding(vertical = 8.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // A null value becomes the text "null" here.
            FlowRowItemsContent(
                items = values.map { it.toString() },
                itemContent = onValueRemoved
            ).Content()
        }
    }
}
