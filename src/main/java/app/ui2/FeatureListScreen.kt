/*
 * Builds a screen of titled feature sections, each drawn as a rounded surface-coloured card
 * stacked vertically. FeatureList emits the sections in a fixed order. Each FeatureSection puts a
 * one-line SectionHeader above its card and runs its content lambda inside that card. KeyValueRow
 * draws a check-marked row with a key line over a secondary-coloured value line.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.theme.currentExtendedColorScheme

@Composable
fun KeyValueRow(key: String, value: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The background is applied before the 4dp padding, so the circle fills the full 24dp
        // while the check glyph is inset to 24 - 2 × 4 = 16dp; swapping the order would shrink the
        // circle to 16dp instead.
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .background(currentExtendedColorScheme().accent, CircleShape)
                .padding(4.dp),
            tint = currentExtendedColorScheme().onAccent
        )
        // weight(1f) gives the text column all width left after the 24dp badge and the 16dp gap,
        // so long text wraps instead of widening the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = key,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Normal),
            )
            Text(
                text = value,
                color = currentExtendedColorScheme().textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Single-line title; text too long for the width is cut with an ellipsis rather than wrapping.
 */
@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 6.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.titleSmall,
    )
}


/**
 * content runs with ColumnScope as receiver inside the card column, so whatever it emits stacks
 * vertically and can use that scope's weight and align.
 */
@Composable
fun FeatureSection(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(1.0f)
            .padding(bottom = 24.dp),
    ) {
        SectionHeader(title = title)
        // clip comes before background so the surface fill follows the 12dp rounded corners, and
        // child content is clipped to the same shape.
        Column(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surface)
        ) {
            content()
        }
    }
}

/**
 * modifier has no default here, so every caller must pass one; sections appear in the order
 * written below.
 */
@Composable
fun FeatureList(modifier: Modifier) {
    Column(modifier) {
        // Core
        FeatureSection(
            title = stringResource(R.string.core_features),
            content = FeatureSectionContents.core
        )

        // Exclusive
        FeatureSection(
            title = stringResource(R.string.exclusive_features),
            content = FeatureSectionContents.exclusive
        )

        // Enhanced
        FeatureSection(
            title = stringResource(R.string.enhanced_features),
            content = FeatureSectionContents.enhanced
        )

        // Customization
        FeatureSection(
            title = stringResource(R.string.customization),
            content = FeatureSectionContents.customization
        )

        // PLUS
        FeatureSection(
            title = stringResource(R.string.plus),
            content = FeatureSectionContents.plus
        )
    }
}
