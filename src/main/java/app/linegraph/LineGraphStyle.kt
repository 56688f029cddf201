package app.linegraph

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import app.ui.graph.LinearGraphColors

/**
 * Holds a line graph's appearance settings; withColors returns a copy with only the colors
 * replaced and leaves the original unchanged.
 */
data class LineGraphStyle(
    val paddingValues: PaddingValues,
    val height: Dp,
    val lineWidth: Dp,
    val colors: LinearGraphColors,
    val visibility: LineGraphVisibility
) {
    fun withColors(colors: LinearGraphColors): LineGraphStyle {
        return this.copy(
            colors = colors
        )
    }
}
