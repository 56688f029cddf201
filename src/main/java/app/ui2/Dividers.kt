package app.ui2

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.currentExtendedColorScheme

/** A thin line between the sections of a screen, in the theme's divider colour. */
@Composable
fun SectionDivider(modifier: Modifier = Modifier, show: Boolean = true) {
    if (show) {
        HorizontalDivider(modifier = modifier, color = currentExtendedColorScheme().divider)
    }
}

/** The colours of the screens' main button: the accent with the colour drawn on it. */
@Composable
fun primaryButtonColors(): ButtonColors {
    val colors = currentExtendedColorScheme()
    return ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent)
}
