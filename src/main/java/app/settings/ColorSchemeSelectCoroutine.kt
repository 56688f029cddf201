/*
 * Saves the name of the scheme at position index, in the set's iteration order, as the label color
 * scheme; an out-of-range index throws before anything is written.
 */
package app.settings

import com.dorvenia.planefinder.data.settings.ColorScheme
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

suspend fun ColorSchemeSelectCoroutine(
    settings: SettingsDataStoreManager,
    schemes: Set<ColorScheme>,
    index: Int,
) {
    with(settings) {
        putSetting(SettingsDataStoreManager.LABEL_COLOR_SCHEME, schemes.elementAt(index).name)
    }
}
