/*
 * Shared building blocks for filter screens: a full-width surface column hosting FiltersContent2
 * with both type callbacks, a 56dp icon-and-label row, a rounded card container, an inset divider
 * and an equal-width tile that sits beside siblings in a Row. The card and the tile both paint the
 * extended scheme's cardBackground inside a 16dp rounded clip.
 */
package app.ui.filters2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.ListDivider
import app.filters.ui.FilterCategory
import app.filters.ui.FilterKind
import app.theme.ExtendedColorSchemeAccess

@Composable
fun TypeChoiceRow(
    onEnterTypeClick: (FilterKind) -> Unit,
    onSearchTypeClick: (FilterCategory) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before the background and width, so any padding it carries
    // sits outside the painted area.
    return Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .fillMaxWidth(),
        content = {
            Surface(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(top = 12.dp, bottom = 22.dp),
                content = { FiltersContent2(onEnterTypeClick, onSearchTypeClick) }
            )
        }
    )
}

@Composable
fun ClickableLabelRow(
    iconRes: Int,
    labelRes: Int,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the whole 56dp row, including its 16dp side insets,
    // responds to taps; the label's weight takes whatever width the 24dp icon and the 16dp gap
    // leave.
    return Row(
        modifier = Modifier
            .height(56.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(labelRes),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    )
}

@Composable
fun SectionCard(
    content: @Composable ColumnScope.() -> Unit
) {
    // Order matters: the 8dp top padding sits outside the clip and leaves a gap above the card,
    // and clipping before background makes the fill follow the rounded corners.
    return Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(ExtendedColorSchemeAccess.getCurrentExtendedColorScheme().cardBackground, RectangleShape)
    ) {
        content()
    }
}

@Composable
fun EmptySpacer() {
    // Draws a ListDivider inset 16dp from both edges.
    return ListDivider(modifier = Modifier.padding(horizontal = 16.dp))
}

/**
 * Declared on RowScope because weight(1f) is only available there; tiles placed in the same Row
 * split its width equally.
 */
@Composable
fun RowScope.WeightedLabelRow(
    iconRes: Int,
    labelRes: Int,
    onClick: () -> Unit
) {
    // Clip comes before clickable so the touch ripple stays inside the rounded shape, and padding
    // comes last so the 8dp inset is still tappable.
    return Column(
        modifier = Modifier
            .weight(1f)
            .clip(RoundedCornerShape(16.dp))
            .background(ExtendedColorSchemeAccess.getCurrentExtendedColorScheme().cardBackground, RectangleShape)
            .clickable(onClick = onClick)
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null
            )
            Text(
                text = stringResource(labelRes),
                style = MaterialTheme.typography.bodySmall
            )
        }
    )
}
