/*
 * Supplies option sets for settings pickers as maps from a setting value to its localized label,
 * paired with a drawable resource id where the option has a picture. Every function resolves
 * labels through the composer, so each must be called during composition. mapOf keeps insertion
 * order, so callers that iterate see options in the order written here. Only the map-style options
 * read state, taking the cached map settings and night mode to choose dark or light preview
 * drawables.
 */
package app.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composer
import app.cache.SettingsCache
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.LabelColor
import com.dorvenia.planefinder.data.settings.LabelPosition
import com.dorvenia.planefinder.data.settings.MapColor
import com.dorvenia.planefinder.data.settings.MapSetting
import com.dorvenia.planefinder.utils.ResourcesManager
import res.StringResources

object SettingsOptions {
    @JvmStatic
    fun getThemeOptions(composer: Composer): Map<Int, Pair<String, Int>> {
        return mapOf(
            AppCompatDelegate.MODE_NIGHT_NO to Pair(StringResources.stringResource(composer, R.string.never), R.drawable.ic_theme_light),
            AppCompatDelegate.MODE_NIGHT_YES to Pair(StringResources.stringResource(composer, R.string.always_on), R.drawable.ic_theme_dark),
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM to Pair(StringResources.stringResource(composer, R.string.system), R.drawable.ic_theme_system),
        )
    }

    @JvmStatic
    fun getPositionOptions(composer: Composer): Map<LabelPosition, String> {
        return mapOf(
            LabelPosition.LEFT to StringResources.stringResource(composer, R.string.position_left),
            LabelPosition.RIGHT to StringResources.stringResource(composer, R.string.position_right),
            LabelPosition.TOP to StringResources.stringResource(composer, R.string.position_top),
            LabelPosition.BOTTOM to StringResources.stringResource(composer, R.string.position_bottom)
        )
    }

    @JvmStatic
    fun getMapThemeOptions(composer: Composer): Map<MapColor, Pair<String, Int>> {
        return mapOf(
            MapColor.DARK to Pair(StringResources.stringResource(composer, R.string.dark_map), R.drawable.map_style_terrain_dark),
            MapColor.LIGHT to Pair(StringResources.stringResource(composer, R.string.light_map), R.drawable.map_style_terrain)
        )
    }

    @JvmStatic
    fun getMapStyleOptions(composer: Composer): Map<MapSetting, Pair<String, Int>> {
        // isDark stays false unless the app is initialized and night mode is on, so the light
        // previews are the default.
        var isDark = false
        // SettingsCache is read only after this check passes.
        if (PlaneFinderApplication.isInitialized()) {
            val mapSettings = SettingsCache.current.mapSettings
            // Dark previews only apply in night mode with the first map colour selected
            if (ResourcesManager.isDarkMode()) {
                // Ordinal 0 and any ordinal above 1 give dark previews; only ordinal 1 keeps the
                // light ones, e.g. ordinal 2 sets isDark to true.
                isDark = when (mapSettings.darkModeColorScheme.ordinal) {
                    0 -> true
                    1 -> false
                    else -> true // BLACK is a dark palette too
                }
            }
        }

        // Simple, detailed and terrain switch drawables with isDark, while hybrid and satellite
        // always use one drawable each.
        return mapOf(
            MapSetting.SIMPLE to Pair(StringResources.stringResource(composer, R.string.simple), if (isDark) R.drawable.map_style_simple_dark else R.drawable.map_style_simple),
            MapSetting.DETAILED to Pair(StringResources.stringResource(composer, R.string.standard), if (isDark) R.drawable.map_style_detailed_dark else R.drawable.map_style_detailed),
            MapSetting.TERRAIN to Pair(StringResources.stringResource(composer, R.string.terrain), if (isDark) R.drawable.map_style_terrain_dark else R.drawable.map_style_terrain),
            MapSetting.HYBRID to Pair(StringResources.stringResource(composer, R.string.hybrid), R.drawable.map_style_hybrid),
            MapSetting.SATELLITE to Pair(StringResources.stringResource(composer, R.string.satellite), R.drawable.map_style_satellite)
        )
    }

    @JvmStatic
    fun getLogoOptions(composer: Composer): Map<DisplayMode, String> {
        return mapOf(
            DisplayMode.LOGO to StringResources.stringResource(composer, R.string.logo),
            DisplayMode.TEXT to StringResources.stringResource(composer, R.string.text),
            DisplayMode.BOTH to StringResources.stringResource(composer, R.string.both)
        )
    }

    @JvmStatic
    fun getColorOptions(composer: Composer): Map<LabelColor, Pair<String, Int>> {
        return mapOf(
            LabelColor.YELLOW to Pair(StringResources.stringResource(composer, R.string.yellow), R.drawable.yellow),
            LabelColor.WHITE to Pair(StringResources.stringResource(composer, R.string.white), R.drawable.white)
        )
    }
}
