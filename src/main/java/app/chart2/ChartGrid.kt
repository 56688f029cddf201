package app.chart2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.ui2.GridLayer as SharedGridLayer

/**
 * The chart's dashed grid: steps columns and segments rows over the whole box, each outer line
 * drawn or left out by its flag.
 */
@Composable
fun BoxScope.GridLayer(
    steps: Int,
    segments: Int,
    drawTopLine: Boolean = true,
    drawBottomLine: Boolean = true,
    drawStartLine: Boolean = true,
    drawEndLine: Boolean = true,
) {
    // The shared grid's drawer names its first row line leftEdgeVisible and its last topEdgeVisible.
    SharedGridLayer(
        columns = steps,
        rows = segments,
        topEdgeVisible = drawBottomLine,
        startEdgeVisible = drawStartLine,
        endEdgeVisible = drawEndLine,
        leftEdgeVisible = drawTopLine,
    )
}
