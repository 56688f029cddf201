package modifiers

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** A faint background in [color] behind highlighted text (square corners when [shape] is null). */
fun highlightModifier(color: Color, shape: Shape?): Modifier =
    Modifier.background(color.copy(alpha = 0.12f), shape ?: RectangleShape)
