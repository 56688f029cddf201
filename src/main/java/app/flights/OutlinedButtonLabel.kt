/*
 * Supplies a button's row content: the stored label string drawn as one Text.
 */
package app.flights

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class OutlinedButtonLabel(
    private val label: String,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(label)
    }
}
