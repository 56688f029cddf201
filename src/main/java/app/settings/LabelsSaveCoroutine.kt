/*
 * Saves a label display mode by name under labelType.
 */
package app.settings

import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

class LabelsSaveCoroutine(
    private val settings: SettingsDataStoreManager,
    private val displayModes: Map<DisplayMode, String>,
    private val displaySelected: Int
) {
    suspend fun run() {
        // The index counts through the map's keys in iteration order; one outside their count
        // throws IndexOutOfBoundsException.
        val displayMode = displayModes.keys.elementAt(displaySelected)
        settings.putSetting(SettingsDataStoreManager.labelType, displayMode.name)
    }
}
