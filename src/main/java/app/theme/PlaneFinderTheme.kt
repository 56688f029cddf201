/*
 * Sets up the app's Material 3 look: a fixed type scale, light and dark color schemes built from
 * ThemePalette, helpers that change a TextStyle's weight, and a way to wrap an Android Context
 * with the app theme forced to day or night. PlaneFinderTheme ties the Compose side together. It
 * fetches a cached color scheme and extended color scheme for the current dark flag, provides the
 * extended one through the shapes local, and wraps the content in MaterialTheme with the type
 * scale.
 */
package app.theme

import android.content.Context
import android.content.res.Configuration
import android.view.ContextThemeWrapper
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dorvenia.planefinder.R
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontFamily
import app.theme.ThemePalette

/**
 * Static composition local through which PlaneFinderTheme hands the extended color scheme to
 * descendants; readers outside that provider get the default given here, and changing the provided
 * value recomposes the whole subtree.
 */
val shapes = staticCompositionLocalOf(TypeScaleProvider())
/**
 * Letter spacing is in em, so it scales with fontSize: titleMedium's 0.009375em at 16sp is 0.15sp,
 * and labelSmall's 0.045454545454545456em at 11sp is 0.5sp.
 */
val typography = Typography(
    headlineLarge = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight(500),
        letterSpacing = 0.em,
        lineHeight = 40.sp,
    ),
    headlineMedium = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight(400),
        letterSpacing = 0.em,
        lineHeight = 36.sp,
    ),
    headlineSmall = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight(400),
        letterSpacing = 0.em,
        lineHeight = 32.sp,
    ),
    titleLarge = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight(400),
        letterSpacing = 0.em,
        lineHeight = 28.sp,
    ),
    titleMedium = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight(500),
        letterSpacing = 0.009375.em,
        lineHeight = 24.sp,
    ),
    titleSmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight(500),
        letterSpacing = 0.0071428571428571435.em,
        lineHeight = 20.sp,
    ),
    bodyLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight(400),
        letterSpacing = 0.em,
        lineHeight = 24.sp,
    ),
    bodyMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        letterSpacing = 0.017857142857142856.em,
        lineHeight = 20.sp,
    ),
    bodySmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        letterSpacing = 0.03333333333333333.em,
        lineHeight = 16.sp,
    ),
    labelLarge = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight(500),
        letterSpacing = 0.0071428571428571435.em,
        lineHeight = 20.sp,
    ),
    labelMedium = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight(500),
        letterSpacing = 0.041666666666666664.em,
        lineHeight = 16.sp,
    ),
    labelSmall = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight(500),
        letterSpacing = 0.045454545454545456.em,
        lineHeight = 16.sp,
    ),
)
/**
 * A 10sp style outside the type scale; it sets no lineHeight, so line height stays unspecified
 * until merged with another style.
 */
val bodyTextStyle = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight(400),
    fontFamily = FontFamily.Default,
    letterSpacing = 0.em,
)
/**
 * Lowers the weight by 100, for example from 500 to 400, and a style with no weight keeps none;
 * FontWeight accepts only 1 to 1000, so the weight must be above 100.
 */
val TextStyle.withLighterWeight: TextStyle
    get() = copy(fontWeight = fontWeight?.let { FontWeight(it.weight - 100) })
/**
 * Sets 600 whatever the current weight is, unlike the relative change above.
 */
val TextStyle.withSemiBoldWeight: TextStyle
    get() = copy(fontWeight = FontWeight(600))

/**
 * The arguments are positional, so they must follow lightColorScheme's parameter order from
 * primary to scrim; swapping two lines swaps those roles with no error.
 */
val lightColors = lightColorScheme(
    ThemePalette.primaryLight,
    ThemePalette.onPrimaryLight,
    ThemePalette.primaryContainerLight,
    ThemePalette.onPrimaryContainerLight,
    ThemePalette.inversePrimaryLight,
    ThemePalette.secondaryLight,
    ThemePalette.onSecondaryLight,
    ThemePalette.secondaryContainerLight,
    ThemePalette.onSecondaryContainerLight,
    ThemePalette.tertiaryLight,
    ThemePalette.onTertiaryLight,
    ThemePalette.tertiaryContainerLight,
    ThemePalette.onTertiaryContainerLight,
    ThemePalette.backgroundLight,
    ThemePalette.onBackgroundLight,
    ThemePalette.surfaceLight,
    ThemePalette.onSurfaceLight,
    ThemePalette.surfaceVariantLight,
    ThemePalette.onSurfaceVariantLight,
    ThemePalette.surfaceTintLight,
    ThemePalette.inverseSurfaceLight,
    ThemePalette.inverseOnSurfaceLight,
    ThemePalette.errorLight,
    ThemePalette.onErrorLight,
    ThemePalette.errorContainerLight,
    ThemePalette.onErrorContainerLight,
    ThemePalette.outlineLight,
    ThemePalette.outlineVariantLight,
    ThemePalette.scrimLight,
)
/**
 * Uses the same positional order as lightColors, with the Dark palette entries.
 */
val darkColors = darkColorScheme(
    ThemePalette.primaryDark,
    ThemePalette.onPrimaryDark,
    ThemePalette.primaryContainerDark,
    ThemePalette.onPrimaryContainerDark,
    ThemePalette.inversePrimaryDark,
    ThemePalette.secondaryDark,
    ThemePalette.onSecondaryDark,
    ThemePalette.secondaryContainerDark,
    ThemePalette.onSecondaryContainerDark,
    ThemePalette.tertiaryDark,
    ThemePalette.onTertiaryDark,
    ThemePalette.tertiaryContainerDark,
    ThemePalette.onTertiaryContainerDark,
    ThemePalette.backgroundDark,
    ThemePalette.onBackgroundDark,
    ThemePalette.surfaceDark,
    ThemePalette.onSurfaceDark,
    ThemePalette.surfaceVariantDark,
    ThemePalette.onSurfaceVariantDark,
    ThemePalette.surfaceTintDark,
    ThemePalette.inverseSurfaceDark,
    ThemePalette.inverseOnSurfaceDark,
    ThemePalette.errorDark,
    ThemePalette.onErrorDark,
    ThemePalette.errorContainerDark,
    ThemePalette.onErrorContainerDark,
    ThemePalette.outlineDark,
    ThemePalette.outlineVariantDark,
    ThemePalette.scrimDark,
)
/**
 * Returns a context styled with R.style.Theme whose night qualifier matches dark, so resources
 * resolve as day or night whatever the system setting is; when highContrast is true, the caller's
 * context is wrapped unchanged and dark has no effect.
 */
public fun createThemedContext(
    context: Context,
    dark: Boolean,
    highContrast: Boolean,
): ContextThemeWrapper {
    val themeResId = R.style.Theme
    val baseContext = if (!highContrast) {
        val nightMode = if (dark) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        val config = Configuration(context.resources.configuration).apply {
            // Clears only the night bits and then sets the wanted ones, keeping the mode type:
            // UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_NO with dark true becomes UI_MODE_TYPE_NORMAL |
            // UI_MODE_NIGHT_YES.
            uiMode = nightMode or (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        }
        context.createConfigurationContext(config)
    } else {
        context
    }
    return ContextThemeWrapper(baseContext, themeResId)
}

@Composable
public fun PlaneFinderTheme(
    dark: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // True when composed in inspection mode, as in tooling previews; it goes to both factories as
    // their highContrast flag.
    val isHighContrast = LocalInspectionMode.current
    // The key depends only on dark, so context and the inspection flag never pick a different
    // cache entry.
    val themeKey = Pair("PlaneFinderM3Theme", dark)
    // The cached value is cast back; an entry of another type under this key throws
    // ClassCastException.
    val colorScheme = ThemeCache.colorSchemes.getOrPut(themeKey, MaterialThemeFactory(context, dark, isHighContrast)) as ColorScheme
    val extendedColorScheme = ThemeCache.extendedColorSchemes.getOrPut(themeKey, ExtendedColorSchemeFactory(context, dark, isHighContrast)) as ExtendedColorScheme
    CompositionLocalProvider(
        shapes provides extendedColorScheme,
    ) {
        // No shapes are passed, so MaterialTheme keeps its default shapes.
        MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)
    }
}
