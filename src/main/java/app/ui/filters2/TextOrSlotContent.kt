package app.ui.filters2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.showFlag

/**
 * Composable content chosen by [kind]: 0 shows the [payload] text, any other value places
 * the [payload] column content in a padded, full-width column.
 */
internal class TextOrSlotContent(
    private val kind: Int,
    private val payload: Any,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The type of payload must match kind: a String for 0, a ColumnScope content lambda
        // otherwise. A mismatch throws ClassCastException during composition.
        when (kind) {
            0 -> (payload as String).let {
                showFlag(it)
            }
            else -> (payload as (@Composable ColumnScope.() -> Unit)).let {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    content = it
                )
            }
        }
    }
}
