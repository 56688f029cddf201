/*
 * Draws a full-width card whose padded column stacks the title, the description and a button
 * spaced 8.dp apart. The caller owns the action, which the button runs on tap. Nothing is
 * remembered here, so every recomposition shows the strings passed in.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

/** The banner at the top of settings that offers premium. */
object SettingsScreenContent3 {
    @Composable
    fun premiumBanner(
        title: String,
        description: String,
        buttonText: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Card(modifier = modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(description, style = MaterialTheme.typography.bodyMedium)
                // Only this button is clickable; the card itself takes no click.
                Button(onClick = onClick) { Text(buttonText) }
            }
        }
    }
}
