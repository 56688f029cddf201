/*
 * Draws a clickable column with a value row or a lock icon above a caption-colored label. The
 * enabled flag decides both whether clicks register and which of the two upper contents appears.
 */
package app.airport.performance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess
import app.ui.components.LockIcon

@Composable
fun ProgressPercentLabel(
    modifier: Modifier = Modifier,
    label: String,
    color: Color,
    percent: Int,
    enabled: Boolean,
    onClick: (String?) -> Unit,
) {
    // Clicks always pass null, so this label never forwards an upsell type. When it is disabled,
    // the clickable ignores input entirely.
    val clickableModifier = modifier.clickable(
        enabled = enabled,
        onClick = { onClick(null) },
    )
    Column(
        modifier = clickableModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Disabled labels show their data: an 8 dp dot in the series color beside the percent. For
        // example, percent 42 renders as "42%".
        if (!enabled) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(color),
                )
                Text(
                    text = "$percent%",
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        } else {
            // A clickable label shows the lock in place of its value
            LockIcon(modifier = Modifier.padding(bottom = 4.dp))
        }
        // The label text appears in both states, below the value or the lock, in the theme's
        // caption color.
        Text(
            text = label,
            color = ExtendedColorSchemeAccess.currentExtendedColorScheme.captionColor,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
