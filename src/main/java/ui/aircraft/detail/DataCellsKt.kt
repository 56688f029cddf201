/*
 * Builds a label-over-value cell and two plain containers that space their children 8 dp apart.
 * Each cell takes an equal weighted share of its row and shows its label. Below the label it shows
 * a lock icon, the caller's content, or a text value with a placeholder.
 */
package ui.aircraft.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.theme.AppTheme
import app.theme.withSemiBoldWeight

/**
 * Stacks the label over one of three bodies: a tinted lock image when locked, else the caller's
 * content, else the subtitle text. weight(1f) needs a RowScope, hence the receiver.
 */
@Composable
fun RowScope.DataCell(
    label: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
    locked: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Remembered so the same source survives recomposition. With indication null, taps show no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .weight(1f)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = locked,
                onClick = onClick
            ),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val typography = MaterialTheme.typography
            Text(
                text = label,
                color = AppTheme.colors.textSecondary,
                style = typography.bodyMedium,
            )

            if(locked) {
                Image(
                    painter = painterResource(R.drawable.ic_data_lock),
                    contentDescription = stringResource(R.string.locked),
                    colorFilter = ColorFilter.tint(AppTheme.colors.primary),
                )
            } else {
                // content?.invoke() yields Unit when content exists, so run draws the fallback
                // text only when content is null.
                content?.invoke() ?: run {
                    // A null or empty subtitle shows "--" in the secondary color, and any other
                    // value shows itself in the primary color.
                    Text(
                        text = subtitle.takeIf { !it.isNullOrEmpty() } ?: "--",
                        style = typography.titleMedium.withSemiBoldWeight(),
                        color = subtitle.takeIf { !it.isNullOrEmpty() }?.let { AppTheme.colors.textPrimary }
                            ?: AppTheme.colors.textSecondary,
                    )
                }
            }
        }
}

@Composable
fun DataCellColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

/**
 * Row counterpart of DataCellColumn: children sit 8 dp apart and top-aligned, and the row gives
 * DataCell the RowScope it needs.
 */
@Composable
fun DataCellRow(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        content()
    }
}
