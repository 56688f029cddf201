package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The default text styles of app.ui.Typography: the fifteen Material 3 baseline styles, and an
 * emphasized twin of each that is one weight step heavier (400 -> 500, 500 -> 600).
 */
object TypographyDefaults {
    private val base = androidx.compose.material3.Typography()

    private fun emphasized(style: TextStyle): TextStyle =
        style.copy(fontWeight = FontWeight(((style.fontWeight ?: FontWeight.Normal).weight + 100).coerceAtMost(1000)))

    val displayLarge: TextStyle = base.displayLarge
    val displayMedium: TextStyle = base.displayMedium
    val displaySmall: TextStyle = base.displaySmall
    val headlineLarge: TextStyle = base.headlineLarge
    val headlineMedium: TextStyle = base.headlineMedium
    val headlineSmall: TextStyle = base.headlineSmall
    val titleLarge: TextStyle = base.titleLarge
    val titleMedium: TextStyle = base.titleMedium
    val titleSmall: TextStyle = base.titleSmall
    val bodyLarge: TextStyle = base.bodyLarge
    val bodyMedium: TextStyle = base.bodyMedium
    val bodySmall: TextStyle = base.bodySmall
    val labelLarge: TextStyle = base.labelLarge
    val labelMedium: TextStyle = base.labelMedium
    val labelSmall: TextStyle = base.labelSmall

    val displayLargeEmphasized: TextStyle = emphasized(displayLarge)
    val displayMediumEmphasized: TextStyle = emphasized(displayMedium)
    val displaySmallEmphasized: TextStyle = emphasized(displaySmall)
    val headlineLargeEmphasized: TextStyle = emphasized(headlineLarge)
    val headlineMediumEmphasized: TextStyle = emphasized(headlineMedium)
    val headlineSmallEmphasized: TextStyle = emphasized(headlineSmall)
    val titleLargeEmphasized: TextStyle = emphasized(titleLarge)
    val titleMediumEmphasized: TextStyle = emphasized(titleMedium)
    val titleSmallEmphasized: TextStyle = emphasized(titleSmall)
    val bodyLargeEmphasized: TextStyle = emphasized(bodyLarge)
    val bodyMediumEmphasized: TextStyle = emphasized(bodyMedium)
    val bodySmallEmphasized: TextStyle = emphasized(bodySmall)
    val labelLargeEmphasized: TextStyle = emphasized(labelLarge)
    val labelMediumEmphasized: TextStyle = emphasized(labelMedium)
    val labelSmallEmphasized: TextStyle = emphasized(labelSmall)
}
