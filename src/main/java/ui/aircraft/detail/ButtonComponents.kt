/*
 * A themed Material3 button that shows an icon followed by text. When callers pass no colors,
 * defaultButtonColors supplies them from the extended color scheme at composition time, so the
 * button follows the current theme.
 */
package ui.aircraft.detail

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.theme.ExtendedColorSchemeAccess

object ButtonComponents {
    @Composable
    fun IconTextButton(
        icon: Painter,
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        colors: ButtonColors = defaultButtonColors()
    ) {
        // The icon has a null contentDescription, so accessibility services read only the text
        // label.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = colors,
            contentPadding = ButtonDefaults.ContentPadding,
            content = { Icon(icon, contentDescription = null); Text(text) },
        )
    }

    @Composable
    fun defaultButtonColors(): ButtonColors {
        val extendedColors = ExtendedColorSchemeAccess.currentExtendedColorScheme
        // The disabled container color is the same as the enabled one, so a disabled button
        // differs only by its disabledText content color.
        return ButtonDefaults.buttonColors(
            containerColor = extendedColors.surfaceVariant,
            contentColor = extendedColors.primaryText,
            disabledContainerColor = extendedColors.surfaceVariant,
            disabledContentColor = extendedColors.disabledText,
        )
    }
}
