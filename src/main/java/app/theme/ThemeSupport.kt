/*
 * Supplies the pieces PlaneFinderTheme builds its colours from. These are a fallback
 * ExtendedColorScheme, a process-wide cache of built schemes keyed by theme name and dark flag, a
 * factory choosing the light or dark Material scheme, and ThemePalette, which decodes
 * ColorPalette's long values into Compose colours. ThemeCache is how
 * currentExtendedColorScheme(composer) finds the Material scheme that belongs to an extended
 * scheme, so both maps must hold an entry under the same key for a match.
 */
package app.theme

import android.content.Context
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Default of the extended colour scheme local when no PlaneFinderTheme is around: every colour is
 * left at its default (unspecified) through the constructor's two default masks.
 */
class TypeScaleProvider : () -> ExtendedColorScheme {
    /**
     * Builds a new scheme on every call, with all colour arguments zero and the two trailing int
     * arguments passed as written.
     */
    override fun invoke(): ExtendedColorScheme = ExtendedColorScheme(
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        -1, 0x3FFFF,
    )
}

/**
 * The schemes PlaneFinderTheme has built, per (name, dark) key, so each is built once per process.
 */
object ThemeCache {
    /**
     * Values are typed Any?; colorSchemeFor casts them back with as?, so an entry that is not a
     * ColorScheme counts as missing.
     */
    val colorSchemes = HashMap<Pair<String, Boolean>, Any?>()
    /**
     * A key pairs a theme name with the dark flag, and the same key links an extended scheme
     * stored here to its Material scheme in colorSchemes.
     */
    val extendedColorSchemes = HashMap<Pair<String, Boolean>, Any?>()

    /** The Material scheme built beside this extended scheme; light when it was not built here. */
    fun colorSchemeFor(scheme: ExtendedColorScheme): ColorScheme {
        // Linear search by reference identity (===), not by equality: only the exact instance
        // stored in the map matches, so an equal scheme built elsewhere is not found. The cost
        // grows with the number of cached entries.
        val key = extendedColorSchemes.entries.firstOrNull { it.value === scheme }?.key
        // A missing key and a value that is not a ColorScheme both fall back to lightColors.
        return key?.let { colorSchemes[it] as? ColorScheme } ?: lightColors
    }
}

/** Builds the Material colour scheme for the dark flag from the palette. */
class MaterialThemeFactory(
    val context: Context,
    val dark: Boolean,
    val highContrast: Boolean,
) : () -> Any {
    /**
     * Returns darkColors when dark is set, else lightColors; the result is typed Any, so callers
     * must cast it.
     */
    override fun invoke(): Any = if (dark) darkColors else lightColors
}

/**
 * Reinterprets the long's 64 bits as Compose's packed ULong colour value.
 */
private fun color(value: Long) = Color(value.toULong())

/** ColorPalette's packed colours as Compose colours, in the names PlaneFinderTheme reads. */
object ThemePalette {
    // Each value is decoded once, on first access to ThemePalette, and kept for the life of the
    // process.
    val primaryLight = color(ColorPalette.lightPrimary)
    val onPrimaryLight = color(ColorPalette.lightOnPrimary)
    val primaryContainerLight = color(ColorPalette.lightPrimaryContainer)
    val onPrimaryContainerLight = color(ColorPalette.lightOnPrimaryContainer)
    val inversePrimaryLight = color(ColorPalette.lightInversePrimary)
    val secondaryLight = color(ColorPalette.lightSecondary)
    val onSecondaryLight = color(ColorPalette.lightOnSecondary)
    val secondaryContainerLight = color(ColorPalette.lightSecondaryContainer)
    val onSecondaryContainerLight = color(ColorPalette.lightOnSecondaryContainer)
    val tertiaryLight = color(ColorPalette.lightTertiary)
    val onTertiaryLight = color(ColorPalette.lightOnTertiary)
    val tertiaryContainerLight = color(ColorPalette.lightTertiaryContainer)
    val onTertiaryContainerLight = color(ColorPalette.lightOnTertiaryContainer)
    val backgroundLight = color(ColorPalette.lightBackground)
    val onBackgroundLight = color(ColorPalette.lightOnBackground)
    val surfaceLight = color(ColorPalette.lightSurface)
    val onSurfaceLight = color(ColorPalette.lightOnSurface)
    val surfaceVariantLight = color(ColorPalette.lightSurfaceVariant)
    val onSurfaceVariantLight = color(ColorPalette.lightOnSurfaceVariant)
    val surfaceTintLight = color(ColorPalette.lightSurfaceTint)
    val inverseSurfaceLight = color(ColorPalette.lightInverseSurface)
    val inverseOnSurfaceLight = color(ColorPalette.lightInverseOnSurface)
    val errorLight = color(ColorPalette.lightError)
    val onErrorLight = color(ColorPalette.lightOnError)
    val errorContainerLight = color(ColorPalette.lightErrorContainer)
    val onErrorContainerLight = color(ColorPalette.lightOnErrorContainer)
    val outlineLight = color(ColorPalette.lightOutline)
    val outlineVariantLight = color(ColorPalette.lightOutlineVariant)
    val scrimLight = color(ColorPalette.lightScrim)
    // The dark set lists the same roles in the same order as the light set above, decoded the same
    // way.
    val primaryDark = color(ColorPalette.darkPrimary)
    val onPrimaryDark = color(ColorPalette.darkOnPrimary)
    val primaryContainerDark = color(ColorPalette.darkPrimaryContainer)
    val onPrimaryContainerDark = color(ColorPalette.darkOnPrimaryContainer)
    val inversePrimaryDark = color(ColorPalette.darkInversePrimary)
    val secondaryDark = color(ColorPalette.darkSecondary)
    val onSecondaryDark = color(ColorPalette.darkOnSecondary)
    val secondaryContainerDark = color(ColorPalette.darkSecondaryContainer)
    val onSecondaryContainerDark = color(ColorPalette.darkOnSecondaryContainer)
    val tertiaryDark = color(ColorPalette.darkTertiary)
    val onTertiaryDark = color(ColorPalette.darkOnTertiary)
    val tertiaryContainerDark = color(ColorPalette.darkTertiaryContainer)
    val onTertiaryContainerDark = color(ColorPalette.darkOnTertiaryContainer)
    val backgroundDark = color(ColorPalette.darkBackground)
    val onBackgroundDark = color(ColorPalette.darkOnBackground)
    val surfaceDark = color(ColorPalette.darkSurface)
    val onSurfaceDark = color(ColorPalette.darkOnSurface)
    val surfaceVariantDark = color(ColorPalette.darkSurfaceVariant)
    val onSurfaceVariantDark = color(ColorPalette.darkOnSurfaceVariant)
    val surfaceTintDark = color(ColorPalette.darkSurfaceTint)
    val inverseSurfaceDark = color(ColorPalette.darkInverseSurface)
    val inverseOnSurfaceDark = color(ColorPalette.darkInverseOnSurface)
    val errorDark = color(ColorPalette.darkError)
    val onErrorDark = color(ColorPalette.darkOnError)
    val errorContainerDark = color(ColorPalette.darkErrorContainer)
    val onErrorContainerDark = color(ColorPalette.darkOnErrorContainer)
    val outlineDark = color(ColorPalette.darkOutline)
    val outlineVariantDark = color(ColorPalette.darkOutlineVariant)
    val scrimDark = color(ColorPalette.darkScrim)
}
