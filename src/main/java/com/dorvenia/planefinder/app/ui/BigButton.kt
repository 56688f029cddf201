/*
 * Shared Compose controls for the onboarding and purchase steps. BigButton wraps the Material3
 * Button at a fixed 52 dp height with a 26 dp corner radius, which is half the height, so both
 * ends are fully round. alternateBigButtonColors builds a ButtonColors value that a caller passes
 * as BigButton's colors to get the surface-and-accent look. LabelBadge is a standalone text tag
 * with its own background and padding.
 */
package com.dorvenia.planefinder.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.currentExtendedColorScheme

/** The onboarding and purchase steps' main button: tall and rounded, [width] wide (or [widthDp]), or as wide as its content. */
@Composable
fun BigButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    width: Dp? = null,
    widthDp: Int? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) {
    // width wins when both are given, so width = 200.dp with widthDp = 300 gives 200 dp. When both
    // are null, no width modifier is added and the button sizes to its content.
    val fixedWidth = width ?: widthDp?.dp
    // The caller's modifier comes first in the chain, so a size it sets takes precedence over the
    // 52 dp height and the width. When there is no width, an empty Modifier keeps the chain
    // unchanged.
    Button(
        onClick = onClick,
        modifier = modifier.height(52.dp).then(if (fixedWidth != null) Modifier.width(fixedWidth) else Modifier),
        enabled = enabled,
        shape = RoundedCornerShape(26.dp),
        colors = colors,
        content = content,
    )
}

/** The secondary look of [BigButton]: the surface colour with the accent text. */
@Composable
fun alternateBigButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
    containerColor = MaterialTheme.colorScheme.surface,
    contentColor = currentExtendedColorScheme().accent,
)

/** A small rounded label, such as "Recommended for you". */
@Composable
fun LabelBadge(modifier: Modifier, text: String, containerColor: Color, contentColor: Color, style: TextStyle) {
    // The background comes before the padding in the chain, so the rounded 4 dp box covers the 6
    // by 2 dp padding as well as the text.
    Text(
        text = text,
        modifier = modifier
            .background(containerColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = contentColor,
        style = style,
    )
}
