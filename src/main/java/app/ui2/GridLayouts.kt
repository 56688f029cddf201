package app.ui2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Draws the grid over the whole parent box. matchParentSize sizes the layer to the box without
 * making the box grow to fit it.
 */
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
    color: Color = MaterialTheme.extendedColorScheme.divider,
) {
    Layer(
        modifier
            .then(Modifier.matchParentSize()),
        onDraw = DashedGridDrawer(
            spacing = spacing,
            columns = columns,
            rows = rows,
            topEdgeVisible = topEdgeVisible,
            startEdgeVisible = startEdgeVisible,
            endEdgeVisible = endEdgeVisible,
            leftEdgeVisible = leftEdgeVisible,
            color = color,
        ),
    )
}
