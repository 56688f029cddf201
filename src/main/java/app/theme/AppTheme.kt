package app.theme

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.TextStyle

/** The app's theme: PlaneFinderTheme, light or dark. */
@Composable
fun AppTheme(
    dark: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) = PlaneFinderTheme(dark, content)

/** The theme's values as read by the screens. */
object AppTheme {
    val colors: ExtendedColors
        @Composable get() = currentExtendedColorScheme()

    val currentExtendedColorScheme: ExtendedColors
        @Composable get() = currentExtendedColorScheme()

    /** The style of small labels and badges. */
    val labelTextStyle: TextStyle
        @Composable get() = MaterialTheme.typography.labelSmall.withSemiBoldWeight

    fun withSemiBoldWeight(style: TextStyle): TextStyle = style.withSemiBoldWeight

    fun withLighterWeight(style: TextStyle): TextStyle = style.withLighterWeight
}

object ExtendedTheme {
    val colors: ExtendedColors
        @Composable get() = currentExtendedColorScheme()

    val colorScheme: ExtendedColors
        @Composable get() = currentExtendedColorScheme()
}

object ThemeColors {
    @Composable
    fun current(): ExtendedColors = currentExtendedColorScheme()

    fun current(composer: Composer): ExtendedColors = currentExtendedColorScheme(composer)
}

/** The theme under its own name, for Kotlin screens and for the Java code of the app. */
object PlaneFinderTheme {
    @JvmField
    val shapes: ProvidableCompositionLocal<ExtendedColorScheme> = app.theme.shapes

    @JvmField
    val bodyTextStyle: TextStyle = app.theme.bodyTextStyle

    val colors: ExtendedColors
        @Composable get() = currentExtendedColorScheme()

    val extendedColors: ExtendedColors
        @Composable get() = currentExtendedColorScheme()

    @JvmStatic
    fun withSemiBoldWeight(style: TextStyle): TextStyle = style.withSemiBoldWeight

    @JvmStatic
    fun withLighterWeight(style: TextStyle): TextStyle = style.withLighterWeight

    @JvmStatic
    fun createThemedContext(context: Context, dark: Boolean, highContrast: Boolean): Context =
        app.theme.createThemedContext(context, dark, highContrast)
}

/** The emphasized twin of a style: the same style at semi-bold weight. */
fun emphasized(style: TextStyle): TextStyle = style.withSemiBoldWeight

fun withSemiBoldWeight(style: TextStyle): TextStyle = style.withSemiBoldWeight

fun withLighterWeight(style: TextStyle): TextStyle = style.withLighterWeight
