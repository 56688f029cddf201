// Stands in for Accompanist Placeholder Material 3 (com.google.accompanist:accompanist-placeholder-material3),
// which the registry does not serve: its placeholder modifier and fade highlight over the theme's colours.
package com.google.accompanist.placeholder.material3

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.isSpecified
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade as coreFade
import com.google.accompanist.placeholder.placeholder as corePlaceholder

/** The content colour at 10% over the surface. */
@Composable
fun placeholderColor(): Color {
    val background = MaterialTheme.colorScheme.surface
    return contentColorFor(background).copy(alpha = 0.1f).compositeOver(background)
}

/** The surface colour at 30%. */
@Composable
fun PlaceholderHighlight.Companion.fade(
    highlightColor: Color = MaterialTheme.colorScheme.surface.copy(alpha = 0.3f),
): PlaceholderHighlight = coreFade(highlightColor, PlaceholderDefaults.fadeAnimationSpec)

/** The core placeholder with the theme's colour and small shape where none is given. */
fun Modifier.placeholder(
    visible: Boolean,
    color: Color = Color.Unspecified,
    shape: Shape? = null,
    highlight: PlaceholderHighlight? = null,
): Modifier = composed {
    corePlaceholder(
        visible = visible,
        color = if (color.isSpecified) color else placeholderColor(),
        shape = shape ?: MaterialTheme.shapes.small,
        highlight = highlight,
    )
}
