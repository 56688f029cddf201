/*
 * Renders a terminal picker sheet: a title bar with a dismiss action over one checkbox row per
 * terminal. A terminal shows as checked when selectedTerminals contains it, and tapping its
 * checkbox or anywhere on its row reports that terminal through onTerminalSelected.
 */
package app.airport.board

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.components.SelectionCheckbox
import app.components.TitleBar
import com.dorvenia.planefinder.R

@Composable
fun ColumnScope.TerminalSheetContent(
    onDismiss: () -> Unit,
    terminals: List<String>,
    selectedTerminals: List<String>,
    onTerminalSelected: (terminal: String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp, bottom = 16.dp)
    ) {
        TitleBar(title = stringResource(R.string.terminals), onDismiss = onDismiss)
        Column(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .padding(bottom = 4.dp)
        ) {
            // Rows follow the order of terminals; a terminal listed twice gets two rows that check
            // and uncheck together.
            terminals.forEach { terminal ->
                val selected = selectedTerminals.contains(terminal)
                // The checked value is ignored and only the terminal name goes out, so the caller
                // decides whether to add or remove it; the row's !selected argument is dropped the
                // same way.
                val onCheckedChange: (Boolean) -> Unit = { onTerminalSelected(terminal) }
                // The whole row toggles the checkbox
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onCheckedChange(!selected) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SelectionCheckbox(checked = selected, onCheckedChange = onCheckedChange)
                    Text(
                        text = terminal,
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }
            }
        }
    }
}
