/*
 * Draws a centred informational block of a large tinted vector icon, a title and a body text, with
 * optional empty space after the body.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.currentExtendedColorScheme

/**
 * spacerHeight has no default and follows the defaulted modifier, so a caller that leaves out
 * modifier must pass spacerHeight by name.
 */
@Composable
fun drawInfoCard(
    iconRes: Int,
    title: String,
    body: String,
    modifier: Modifier = Modifier,
    spacerHeight: Dp
) {
    Column(
        modifier = modifier.padding(horizontal = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // iconRes must name a vector drawable resource, since it is loaded through
        // ImageVector.vectorResource.
        Icon(
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(70.dp),
            tint = currentExtendedColorScheme().textSecondary
        )
        // 20dp above the title separates it from the 70dp icon, while the body below gets only
        // 6dp.
        Text(
            text = title,
            modifier = Modifier.padding(top = 20.dp),
            color = currentExtendedColorScheme().textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            text = body,
            modifier = Modifier.padding(top = 6.dp),
            color = currentExtendedColorScheme().textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        // The spacer is added only for a positive height; 0dp or a negative value adds nothing
        // after the body.
        if (spacerHeight > 0.dp) {
            Spacer(modifier = Modifier.height(spacerHeight))
        }
    }
}
