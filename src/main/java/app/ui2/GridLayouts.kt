/*
 * Draws a grid over the full area of its parent Box by giving a Canvas a DashedGridDrawer, built
 * from the column and row counts, per-edge visibility flags and the line color, as its draw
 * callback.
 */
package app.ui2

import androidx.compose.foundation.layout.BoxScope
import app.theme.currentExtendedColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Canvas

@Composable
fun BoxScope.GridLayer(
    columns: Int,
    rows: Int,
    modifier: Modifier = Modifier,
    spacing: Float = 1f,
    topEdgeVisible: Boolean = true,
    startEdgeVisible: Boolean = true,
    endEdgeVisible: Boolean = true,
    leftEdgeVisible: Boolean = true,
    color: Color = currentExtendedColorScheme().divider,
) {
    // matchParentSize is chained after the caller's modifier, so the canvas takes the Box's
    // measured size without changing that size; spacing is read as a dp count, so the default 1f
    // becomes 1.dp.
    Canvas(
        modifier
            .then(Modifier.matchParentSize()),
        onDraw = DashedGridDrawer(
            spacing = spacing.dp,
            columns = columns,
            rows = rows,
            topEdgeVisible = topEdgeVisible,
            startEdgeVisible = startEdgeVisible,
            endEdgeVisible = endEdgeVisible,
            leftEdgeVisible = leftEdgeVisible,
            gridColor = color,
        ),
    )
}
