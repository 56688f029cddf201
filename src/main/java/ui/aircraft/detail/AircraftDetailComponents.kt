/*
 * Shared Compose building blocks for the aircraft detail screen: a full-width bordered card
 * column, a message card built on it, and a label and value row with an optional colored dot.
 * MessageBlock puts the caller's modifier on an outer Box and fills a SectionCard by applying
 * IconTextColumn(icon, message) to the card's ColumnScope. Colors come from the extended color
 * scheme, read during composition.
 */
package ui.aircraft.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess

object AircraftDetailComponents {
    @Composable
    fun SectionCard(content: @Composable ColumnScope.() -> Unit) {
        // The border is applied before the padding, so the 12dp padding sits inside the 16dp
        // rounded outline rather than around it.
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .border(1.dp, ExtendedColorSchemeAccess.currentExtendedColorScheme.surfaceVariant, RoundedCornerShape(16.dp))
                    .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content,
        )
    }

    @Composable
    fun MessageBlock(icon: Int, message: String, modifier: Modifier = Modifier) {
        // The caller's modifier goes on the wrapping Box, not on the card, so the card's own
        // fill-width, border and padding are kept whatever the caller passes.
        Box(modifier = modifier) { SectionCard { IconTextColumn(icon, message)(this) } }
    }

    @Composable
    fun LabeledValue(label: String, value: String?, modifier: Modifier = Modifier, color: Color? = null) {
        Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f makes the label take all leftover width, which pushes the value and the
            // dot to the row's end edge.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondaryText,
                style = MaterialTheme.typography.bodyLarge,
            )
            // A null value is shown as "--", so the row keeps its layout when data is missing.
            Text(text = value ?: "--", style = MaterialTheme.typography.bodyLarge)
            if (color != null) {
                // The 6dp start padding is applied before the size, so it adds a gap outside the
                // 8dp circle. The clip comes before the background, so only the round area is
                // filled.
                Box(
                    modifier = Modifier.padding(start = 6.dp).size(8.dp).clip(CircleShape).background(color),
                )
            }
        }
    }
}
