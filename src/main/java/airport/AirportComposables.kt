/*
 * Supplies two list-styling composables: a divider inset 16dp on each side, and a label text with
 * the same side inset, 8dp below it, in the extended label color and labelLarge type style.
 */
package airport

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.currentExtendedColorScheme
import app.ui2.ListDivider

@Composable
fun Spacer() {
    ListDivider(
        Modifier.padding(horizontal = 16.dp)
    )
}

@Composable
fun DisplayText(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes before this padding, so any padding the caller passes sits
    // outside it.
    Text(
        text = text,
        modifier = modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp),
        color = currentExtendedColorScheme().labelColor,
        style = MaterialTheme.typography.labelLarge,
    )
}
