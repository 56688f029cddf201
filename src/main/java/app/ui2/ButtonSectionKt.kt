/*
 * Renders a rounded card with a title, a body line in the secondary color, and a button aligned to
 * the end that passes clicks to the caller's callback. One padding value sets the corner radius,
 * the inner inset and the button's top gap, so changing it reshapes the card and moves the button
 * at once.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess

@Composable
fun ButtonSection(title: String, body: String, buttonLabel: String, onButtonClick: () -> Unit, modifier: Modifier) {
    val padding = 16.dp
    // Clip comes before background so the fill takes the rounded corners, and padding comes last
    // so the content sits inside the fill.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(padding))
            .background(ExtendedColorSchemeAccess.currentExtendedColorScheme.subscriptionPremiumFillQuarternary)
            .padding(padding),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium
        )

        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = body,
            color = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondary,
            style = MaterialTheme.typography.bodyMedium
        )

        Button(
            onClick = onButtonClick,
            modifier = Modifier.padding(top = padding).align(Alignment.End),
            colors = primaryButtonColors()
        ) {
            Text(buttonLabel)
        }
    }
}
