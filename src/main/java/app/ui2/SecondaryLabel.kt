package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.currentExtendedColorScheme

/** A second, quieter piece of text shown after a row's subtext. */
@Composable
fun secondaryLabel(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.bodySmall,
        color = currentExtendedColorScheme().textSecondary
    )
}
