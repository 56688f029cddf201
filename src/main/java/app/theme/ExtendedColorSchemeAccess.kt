/*
 * Collects Kotlin entry points to the current ExtendedColors under several names. Each @Composable
 * getter or function delegates to the top-level app.theme.currentExtendedColorScheme(), and each
 * Composer overload delegates to the top-level overload that takes that composer. Every call
 * therefore builds a new role set from the enclosing theme.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle

/**
 * ExtendedColorSchemeAccessor for Kotlin: the same extended scheme as role-named Compose colours.
 */
object ExtendedColorSchemeAccess {
    val currentExtendedColorScheme: ExtendedColors
        @Composable get() = app.theme.currentExtendedColorScheme()

    @Composable
    fun currentExtendedColorScheme(): ExtendedColors = app.theme.currentExtendedColorScheme()

    fun currentExtendedColorScheme(composer: Composer): ExtendedColors = app.theme.currentExtendedColorScheme(composer)

    /**
     * Java sees this overload and the next one under the single name currentScheme.
     */
    @JvmName("currentScheme")
    @Composable
    fun getCurrentExtendedColorScheme(): ExtendedColors = app.theme.currentExtendedColorScheme()

    @JvmName("currentScheme")
    fun getCurrentExtendedColorScheme(composer: Composer): ExtendedColors = app.theme.currentExtendedColorScheme(composer)

    val current: ExtendedColors
        @Composable get() = app.theme.currentExtendedColorScheme()

    @Composable
    fun current(): ExtendedColors = app.theme.currentExtendedColorScheme()

    fun current(composer: Composer): ExtendedColors = app.theme.currentExtendedColorScheme(composer)

    val colors: ExtendedColors
        @Composable get() = app.theme.currentExtendedColorScheme()

    @Composable
    fun colors(): ExtendedColors = app.theme.currentExtendedColorScheme()

    /** The theme's small body style (ExtendedColorSchemeAccessor.localExtendedColorScheme). */
    val textStyle: TextStyle
        get() = ExtendedColorSchemeAccessor.localExtendedColorScheme.data
}
