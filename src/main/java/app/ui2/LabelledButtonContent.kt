/*
 * Builds a row-scoped button body that shows the given label as plain text.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal fun LabelledButtonContent(label: String): @Composable RowScope.() -> Unit = {
    Text(text = label)
}
