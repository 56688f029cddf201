/*
 * Wraps a label as a row-scoped composable that shows only that text.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private fun SurfaceButton(label: String): @Composable RowScope.() -> Unit = {
    Text(label)
}
