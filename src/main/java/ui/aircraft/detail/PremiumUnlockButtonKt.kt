/*
 * Draws a pill-shaped row that calls onClick when tapped and shows a premium badge, a label and an
 * arrow, all colored from the current extended color scheme.
 */
package ui.aircraft.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess
import app.theme.PlaneFinderTheme
import com.dorvenia.planefinder.R

@Composable
fun PremiumUnlockButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val colors = ExtendedColorSchemeAccess.getCurrentExtendedColorScheme()

    // Order matters here. The shadow clips to CircleShape, so the ripple and the background that
    // follow are clipped to it. Padding comes last, so the whole padded area is tappable and
    // filled.
    Row(
        modifier = modifier
            .shadow(2.dp, CircleShape)
            .clickable { onClick() }
            .background(colors.cardBackground)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icons have no content description, which leaves the text as the only accessible
        // label.
        Icon(
            painter = painterResource(R.drawable.premium_badge),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colors.accent
        )
        // Weight 1 takes all the width left after the two icons and the spacing, which pushes the
        // arrow icon to the end of the row.
        Text(
            text = stringResource(R.string.remove_adverts_and_locks),
            color = colors.textPrimary,
            modifier = Modifier.weight(1.0f),
            style = PlaneFinderTheme.withSemiBoldWeight(MaterialTheme.typography.titleMedium)
        )
        Icon(
            painter = painterResource(R.drawable.ic_premium_arrow),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colors.accent
        )
    }
}
