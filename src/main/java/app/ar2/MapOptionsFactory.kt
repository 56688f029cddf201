package app.ar2

import android.content.Context
import com.google.android.gms.maps.GoogleMapOptions
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.ResourcesManager
import androidx.compose.runtime.MutableState
import com.dorvenia.planefinder.data.settings.DarkModeColorScheme
import com.dorvenia.planefinder.data.settings.MapSettings

/**
 * A factory class for creating [GoogleMapOptions] instances.
 *
 * @property context The Android context to access resources.
 * @property settingsState The state of the map settings.
 */
class MapOptionsFactory(
    private val context: Context,
    private val settingsState: MutableState<MapSettings>
) : () -> GoogleMapOptions {

    /**
     * Invokes the factory to create a [GoogleMapOptions] instance.
     */
    override operator fun invoke(): GoogleMapOptions {
        // The value is read once per invoke, so later changes to settingsState do not alter
        // options already returned.
        val settings = settingsState.value
        return GoogleMapOptions().backgroundColor(
            context.getColor(
                if (ResourcesManager.isDarkMode()) {
                    // Used as an expression, this when must cover every DarkModeColorScheme value.
                    when (settings.darkModeColorScheme) {
                        DarkModeColorScheme.DARK, DarkModeColorScheme.BLACK -> R.color.map_background_dark
                        DarkModeColorScheme.LIGHT -> R.color.map_background_light
                    }
                } else {
                    // Outside dark mode the scheme setting is ignored.
                    R.color.map_background_light
                }
            )
        )
    }
}
