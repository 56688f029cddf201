package app.ui

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Borders drawn by the labels and chips. */
object BorderHelper {
    /** [modifier] with a border [width] dp wide in [color], following [shape]. */
    fun border(width: Float, color: Color, modifier: Modifier, shape: Shape): Modifier =
        modifier.border(width.dp, color, shape)
}
