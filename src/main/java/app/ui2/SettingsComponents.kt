/*
 * Compose building blocks for a settings screen: a padded divider, a full-width heading text, a
 * setting row with an optional icon, subtext and lock badge, and a section column that stacks an
 * optional heading above caller content. Colours come from the extended colour scheme, read during
 * composition, so each piece follows the current theme. sectionBlock reuses bodyText for its
 * title, and settingRow draws secondaryLabel beside its subtext.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import com.dorvenia.planefinder.R

@Composable
fun divider(modifier: Modifier = Modifier) {
    // The 7dp vertical padding is chained after the caller's modifier, so it is added to whatever
    // the caller passes.
    HorizontalDivider(
        modifier = modifier.padding(vertical = 7.dp),
        color = ExtendedColorSchemeAccess.currentExtendedColorScheme().divider
    )
}

@Composable
fun bodyText(text: String, modifier: Modifier = Modifier, color: Color) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleSmall,
        color = color,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 12.dp)
    )
}

@Composable
fun settingRow(
    text: String,
    iconRes: Int? = null,
    icon: (@Composable () -> Unit)? = null,
    textColor: Color = ExtendedColorSchemeAccess.currentExtendedColorScheme().textPrimary,
    iconTint: Color = Color.Unspecified,
    subtext: String? = null,
    secondarySubtext: String? = null,
    locked: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // clickable comes before padding, so the 16dp side margins are part of the touch target. A
    // null onClick adds no click handling at all. The row is at least 62dp tall but grows with
    // two-line content.
    val resolvedRowModifier = Modifier
        .defaultMinSize(minHeight = 62.dp)
        .fillMaxWidth()
        .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
        .padding(horizontal = 16.dp)

    Row(
        modifier = resolvedRowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // iconRes takes priority: if both iconRes and icon are given, only the drawable is shown.
        // If neither is given, the text starts at the row's padding edge.
        when {
            // The null content description marks the icon as decorative. The default
            // Color.Unspecified tint leaves the drawable's own colours unchanged.
            iconRes != null -> Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp),
                tint = iconTint
            )
            icon != null -> Box(modifier = Modifier.padding(end = 16.dp)) {
                icon()
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = text,
                style = MaterialTheme.typography.bodyLarge,
                color = textColor
            )
            // A locked setting shows the lock in place of its subtext.
            if (locked) {
                // Because of the else branch, subtext and secondarySubtext are not drawn at all
                // while locked is true.
                Image(
                    painter = painterResource(R.drawable.ic_data_lock),
                    contentDescription = stringResource(R.string.locked),
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(ExtendedColorSchemeAccess.currentExtendedColorScheme().warning)
                )
            } else if (subtext != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = subtext,
                        style = MaterialTheme.typography.bodyMedium,
                        color = ExtendedColorSchemeAccess.currentExtendedColorScheme().textSecondary
                    )
                    // secondarySubtext is nested inside the subtext branch, so it is silently
                    // dropped when subtext is null.
                    if (secondarySubtext != null) {
                        secondaryLabel(secondarySubtext, modifier = Modifier.padding(start = 5.dp))
                    }
                }
            }
        }
    }
}

@Composable
fun sectionBlock(
    modifier: Modifier = Modifier,
    title: String? = null,
    titleColor: Color = ExtendedColorSchemeAccess.currentExtendedColorScheme().textPrimary,
    spacing: Float = 16f,
    content: @Composable ColumnScope.() -> Unit
) {
    // spacing is a plain Float turned into dp, so the default 16f leaves a 16dp gap below the
    // section before the next one.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = spacing.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // With a null title, the column holds only the caller's content.
        when {
            title != null -> bodyText(title, color = titleColor)
        }
        content()
    }
}
