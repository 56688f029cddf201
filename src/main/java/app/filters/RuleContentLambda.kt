/*
 * Supplies composable content lambdas: one for buttons that pair an icon with a label, and one for
 * a callsign rule that lists each value as a dismissible row holding an editable string filter.
 * Each row's dismiss and edit handlers are remembered per view model and index. Its padding comes
 * from inputPaddingFor, based on its position in the list.
 */
package app.filters

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.filters.ui.FilterState
import app.filters.ui.inputPaddingFor
import app.ui.filters.StringFilter
import app.ui2.DismissibleRow
import com.dorvenia.planefinder.data.filters.models.FilterCallsignRule

// Button content: a small icon followed by its label.
fun IconLabelContent(icon: ImageVector, label: String): @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier
            .padding(end = 8.dp)
            .size(20.dp)
    )
    Text(label)
}

/**
 * The rule is destructured for its first component, the value list. Keying rows by id keeps each
 * row's state with its value when other rows are removed.
 */
fun CallsignRuleContent(rule: FilterCallsignRule, viewModel: FilterState): @Composable ColumnScope.() -> Unit = {
    val (values) = rule
    values.forEachIndexed { index, it ->
        key(it.id) {
            DismissibleRow(
                onDismiss = remember(viewModel, index) { AddCallsignFilter(viewModel, index)
                }::invoke,
                content = { StringFilter(it, remember(viewModel, index) { CallsignValueHandler(viewModel, index) }, hint = "e.g. UAL100", modifier = inputPaddingFor(index, values)) }
            )
        }
    }
}
