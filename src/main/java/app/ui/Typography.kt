package app.ui

import androidx.compose.ui.text.TextStyle as TextStyle2
import typography.TypographyDefaults

/**
 * Fifteen regular styles and their fifteen emphasized twins, each defaulting to
 * TypographyDefaults. equals, hashCode and copy cover all thirty.
 */
data class Typography(
    val displayLarge: TextStyle2 = TypographyDefaults.displayLarge,
    val displayMedium: TextStyle2 = TypographyDefaults.displayMedium,
    val displaySmall: TextStyle2 = TypographyDefaults.displaySmall,
    val headlineLarge: TextStyle2 = TypographyDefaults.headlineLarge,
    val headlineMedium: TextStyle2 = TypographyDefaults.headlineMedium,
    val headlineSmall: TextStyle2 = TypographyDefaults.headlineSmall,
    val titleLarge: TextStyle2 = TypographyDefaults.titleLarge,
    val titleMedium: TextStyle2 = TypographyDefaults.titleMedium,
    val titleSmall: TextStyle2 = TypographyDefaults.titleSmall,
    val bodyLarge: TextStyle2 = TypographyDefaults.bodyLarge,
    val bodyMedium: TextStyle2 = TypographyDefaults.bodyMedium,
    val bodySmall: TextStyle2 = TypographyDefaults.bodySmall,
    val labelLarge: TextStyle2 = TypographyDefaults.labelLarge,
    val labelMedium: TextStyle2 = TypographyDefaults.labelMedium,
    val labelSmall: TextStyle2 = TypographyDefaults.labelSmall,
    val displayLargeEmphasized: TextStyle2 = TypographyDefaults.displayLargeEmphasized,
    val displayMediumEmphasized: TextStyle2 = TypographyDefaults.displayMediumEmphasized,
    val displaySmallEmphasized: TextStyle2 = TypographyDefaults.displaySmallEmphasized,
    val headlineLargeEmphasized: TextStyle2 = TypographyDefaults.headlineLargeEmphasized,
    val headlineMediumEmphasized: TextStyle2 = TypographyDefaults.headlineMediumEmphasized,
    val headlineSmallEmphasized: TextStyle2 = TypographyDefaults.headlineSmallEmphasized,
    val titleLargeEmphasized: TextStyle2 = TypographyDefaults.titleLargeEmphasized,
    val titleMediumEmphasized: TextStyle2 = TypographyDefaults.titleMediumEmphasized,
    val titleSmallEmphasized: TextStyle2 = TypographyDefaults.titleSmallEmphasized,
    val bodyLargeEmphasized: TextStyle2 = TypographyDefaults.bodyLargeEmphasized,
    val bodyMediumEmphasized: TextStyle2 = TypographyDefaults.bodyMediumEmphasized,
    val bodySmallEmphasized: TextStyle2 = TypographyDefaults.bodySmallEmphasized,
    val labelLargeEmphasized: TextStyle2 = TypographyDefaults.labelLargeEmphasized,
    val labelMediumEmphasized: TextStyle2 = TypographyDefaults.labelMediumEmphasized,
    val labelSmallEmphasized: TextStyle2 = TypographyDefaults.labelSmallEmphasized,
) {
    // The emphasized styles reuse the regular ones; the display styles always take their defaults.
    constructor(
        headlineLarge: TextStyle2 = TypographyDefaults.headlineLarge,
        headlineMedium: TextStyle2 = TypographyDefaults.headlineMedium,
        headlineSmall: TextStyle2 = TypographyDefaults.headlineSmall,
        titleLarge: TextStyle2 = TypographyDefaults.titleLarge,
        titleMedium: TextStyle2 = TypographyDefaults.titleMedium,
        titleSmall: TextStyle2 = TypographyDefaults.titleSmall,
        bodyLarge: TextStyle2 = TypographyDefaults.bodyLarge,
        bodyMedium: TextStyle2 = TypographyDefaults.bodyMedium,
        bodySmall: TextStyle2 = TypographyDefaults.bodySmall,
        labelLarge: TextStyle2 = TypographyDefaults.labelLarge,
        labelMedium: TextStyle2 = TypographyDefaults.labelMedium,
        labelSmall: TextStyle2 = TypographyDefaults.labelSmall,
    ) : this(
        TypographyDefaults.displayLarge,
        TypographyDefaults.displayMedium,
        TypographyDefaults.displaySmall,
        headlineLarge, headlineMedium, headlineSmall,
        titleLarge, titleMedium, titleSmall,
        bodyLarge, bodyMedium, bodySmall,
        labelLarge, labelMedium, labelSmall,
        TypographyDefaults.displayLarge,
        TypographyDefaults.displayMedium,
        TypographyDefaults.displaySmall,
        headlineLarge, headlineMedium, headlineSmall,
        titleLarge, titleMedium, titleSmall,
        bodyLarge, bodyMedium, bodySmall,
        labelLarge, labelMedium, labelSmall,
    )

    // This override replaces the generated toString. equals, hashCode and copy still come from the
    // data class.
    override fun toString(): String {
        // Lists all thirty properties in declaration order, regular before emphasized. A new
        // property must be appended here too.
        return "Typography(displayLarge=" + displayLarge + ", displayMedium=" + displayMedium +
            ",displaySmall=" + displaySmall + ", headlineLarge=" + headlineLarge +
            ", headlineMedium=" + headlineMedium + ", headlineSmall=" + headlineSmall +
            ", titleLarge=" + titleLarge + ", titleMedium=" + titleMedium +
            ", titleSmall=" + titleSmall + ", bodyLarge=" + bodyLarge + ", bodyMedium=" + bodyMedium +
            ", bodySmall=" + bodySmall + ", labelLarge=" + labelLarge + ", labelMedium=" + labelMedium +
            ", labelSmall=" + labelSmall + ", displayLargeEmphasized=" + displayLargeEmphasized +
            ", displayMediumEmphasized=" + displayMediumEmphasized +
            ", displaySmallEmphasized=" + displaySmallEmphasized +
            ", headlineLargeEmphasized=" + headlineLargeEmphasized +
            ", headlineMediumEmphasized=" + headlineMediumEmphasized +
            ", headlineSmallEmphasized=" + headlineSmallEmphasized +
            ", titleLargeEmphasized=" + titleLargeEmphasized +
            ", titleMediumEmphasized=" + titleMediumEmphasized +
            ", titleSmallEmphasized=" + titleSmallEmphasized +
            ", bodyLargeEmphasized=" + bodyLargeEmphasized +
            ", bodyMediumEmphasized=" + bodyMediumEmphasized +
            ", bodySmallEmphasized=" + bodySmallEmphasized +
            ", labelLargeEmphasized=" + labelLargeEmphasized +
            ", labelMediumEmphasized=" + labelMediumEmphasized +
            ", labelSmallEmphasized=" + labelSmallEmphasized + ")"
    }
}
