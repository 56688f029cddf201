/*
 * Renders a full-width feature row on the secondary background. It shows a title line, with an
 * optional premium label after it, above a description in the secondary color.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.R

@Composable
fun FeatureRow(title: String, description: String, modifier: Modifier, premium: Boolean = false) {
    // Background comes before padding, so the fill covers the whole row, including the 16 dp
    // inset. The children are spaced 4 dp apart vertically.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ExtendedColorSchemeAccess.currentExtendedColorScheme.backgroundSecondary)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight with fill = false lets a long title shrink and wrap so the label keeps its
            // space, while a short title takes only its own width.
            Text(
                modifier = Modifier.weight(1f, fill = false),
                text = title,
                style = MaterialTheme.typography.titleMedium
            )

            // premium defaults to false, so the label shows only when a caller asks for it, and it
            // sits 8 dp after the title.
            if (premium) {
                UppercaseLabel(label = stringResource(R.string.premium), textColor = ExtendedColorSchemeAccess.currentExtendedColorScheme.subscriptionPremium, backgroundColor = ExtendedColorSchemeAccess.currentExtendedColorScheme.subscriptionPremiumFillPrimary)
            }
        }

        Text(
            text = description,
            color = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
