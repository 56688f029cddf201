/*
 * Draws a banner with two layouts. Collapsed, it shows the title beside a close button. Expanded,
 * it puts the one-line subtitle beside the button and the dimmed title below. The column clips to
 * rounded corners only when showIcon is set, and it always paints the theme's banner background.
 * The close button forwards onClick. The composable extends AnimatedVisibilityScope, so it can
 * only be called from inside an AnimatedVisibility content block.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess

class AnimatedTitleContent(
    val modifier: Modifier,
    val showIcon: Boolean,
    val expanded: Boolean,
    val title: String,
    val subtitle: String?,
    val onClick: () -> Unit,
) {

    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // The clip comes before the background, so the colour is painted inside the 16dp rounded
        // shape. Without showIcon the corners stay square.
        Column(
            modifier = modifier
                .then(
                    if (showIcon) {
                        Modifier.clip(RoundedCornerShape(16.dp))
                    } else {
                        Modifier
                    }
                )
                .background(ExtendedColorSchemeAccess.currentExtendedColorScheme().bannerBackground)
        ) {
            Row(
                verticalAlignment = if (expanded) {
                    Alignment.CenterVertically
                } else {
                    Alignment.Top
                }
            ) {
                if (expanded) {
                    // A null subtitle shows as an empty row. maxLines 1 with an ellipsis keeps the
                    // expanded row to one line however long the subtitle is.
                    Text(
                        text = subtitle ?: "",
                        modifier = Modifier.weight(1f).padding(start = 16.dp),
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall
                    )
                } else {
                    // This has no maxLines, so a long title wraps onto more lines. The 12dp
                    // vertical padding sets the collapsed row's height.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f).padding(start = 16.dp).padding(vertical = 12.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
                // Lets the close button be smaller than the minimum touch target size.
                CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                    BannerCloseButton(onClick)
                }
            }
            if (expanded) {
                // The title sits under the row at 75% white alpha and in a smaller body style, so
                // it reads as secondary to the subtitle.
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 16.dp, end = 32.dp).padding(bottom = 12.dp),
                    color = Color.White.copy(alpha = 0.75f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

}
