/*
 * Shows label as plain Text and can only be called inside a RowScope receiver.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.ButtonLabelContent(label: String) {
    Text(text = label)
}
