/*
 * Holds a set of thirty text styles: fifteen regular roles, covering display, headline, title,
 * body and label in large, medium and small, plus an emphasized counterpart for each. Any role not
 * supplied takes the same-named value from TypographyDefaults. Because it is a data class,
 * equality, hashing, copy and component functions cover all thirty properties. A secondary
 * constructor builds the whole set from the twelve non-display regular styles. toString is written
 * out by hand and names every property.
 */
package app.ui

import androidx.compose.ui.text.TextStyle
import typography.TypographyDefaults

/**
 * Through this primary constructor, each style not passed keeps its own default, so the regular
 * and emphasized values stay independent. For example, passing only bodyLarge = s leaves
 * bodyLargeEmphasized at TypographyDefaults.bodyLargeEmphasized rather than s. The secondary
 * constructor below behaves differently: from the same s it fills both bodyLarge and
 * bodyLargeEmphasized. A change to one style in this set therefore does not carry over to its
 * emphasized partner unless the caller passes both.
 */
data class Typography(
    val displayLarge: TextStyle = TypographyDefaults.displayLarge,
    val displayMedium: TextStyle = TypographyDefaults.displayMedium,
    val displaySmall: TextStyle = TypographyDefaults.displaySmall,
    val headlineLarge: TextStyle = TypographyDefaults.headlineLarge,
    val headlineMedium: TextStyle = TypographyDefaults.headlineMedium,
    val headlineSmall: TextStyle = TypographyDefaults.headlineSmall,
    val titleLarge: TextStyle = TypographyDefaults.titleLarge,
    val titleMedium: TextStyle = TypographyDefaults.titleMedium,
    val titleSmall: TextStyle = TypographyDefaults.titleSmall,
    val bodyLarge: TextStyle = TypographyDefaults.bodyLarge,
    val bodyMedium: TextStyle = TypographyDefaults.bodyMedium,
    val bodySmall: TextStyle = TypographyDefaults.bodySmall,
    val labelLarge: TextStyle = TypographyDefaults.labelLarge,
    val labelMedium: TextStyle = TypographyDefaults.labelMedium,
    val labelSmall: TextStyle = TypographyDefaults.labelSmall,
    val displayLargeEmphasized: TextStyle = TypographyDefaults.displayLargeEmphasized,
    val displayMediumEmphasized: TextStyle = TypographyDefaults.displayMediumEmphasized,
    val displaySmallEmphasized: TextStyle = TypographyDefaults.displaySmallEmphasized,
    val headlineLargeEmphasized: TextStyle = TypographyDefaults.headlineLargeEmphasized,
    val headlineMediumEmphasized: TextStyle = TypographyDefaults.headlineMediumEmphasized,
    val headlineSmallEmphasized: TextStyle = TypographyDefaults.headlineSmallEmphasized,
    val titleLargeEmphasized: TextStyle = TypographyDefaults.titleLargeEmphasized,
    val titleMediumEmphasized: TextStyle = TypographyDefaults.titleMediumEmphasized,
    val titleSmallEmphasized: TextStyle = TypographyDefaults.titleSmallEmphasized,
    val bodyLargeEmphasized: TextStyle = TypographyDefaults.bodyLargeEmphasized,
    val bodyMediumEmphasized: TextStyle = TypographyDefaults.bodyMediumEmphasized,
    val bodySmallEmphasized: TextStyle = TypographyDefaults.bodySmallEmphasized,
    val labelLargeEmphasized: TextStyle = TypographyDefaults.labelLargeEmphasized,
    val labelMediumEmphasized: TextStyle = TypographyDefaults.labelMediumEmphasized,
    val labelSmallEmphasized: TextStyle = TypographyDefaults.labelSmallEmphasized,
) {
    // The emphasized styles reuse the regular ones; the display styles always take their defaults.
    constructor(
        headlineLarge: TextStyle = TypographyDefaults.headlineLarge,
        headlineMedium: TextStyle = TypographyDefaults.headlineMedium,
        headlineSmall: TextStyle = TypographyDefaults.headlineSmall,
        titleLarge: TextStyle = TypographyDefaults.titleLarge,
        titleMedium: TextStyle = TypographyDefaults.titleMedium,
        titleSmall: TextStyle = TypographyDefaults.titleSmall,
        bodyLarge: TextStyle = TypographyDefaults.bodyLarge,
        bodyMedium: TextStyle = TypographyDefaults.bodyMedium,
        bodySmall: TextStyle = TypographyDefaults.bodySmall,
        labelLarge: TextStyle = TypographyDefaults.labelLarge,
        labelMedium: TextStyle = TypographyDefaults.labelMedium,
        labelSmall: TextStyle = TypographyDefaults.labelSmall,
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

    // Overriding toString replaces only the generated text form. equals, hashCode, copy and the
    // component functions are still generated from the primary constructor's thirty properties, so
    // adding a property means extending this string by hand to keep the printed form complete.
    override fun toString(): String {
        // Joins name=value pairs in the primary constructor's order, regular styles first and then
        // emphasized ones, using each TextStyle's own toString for the values.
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
