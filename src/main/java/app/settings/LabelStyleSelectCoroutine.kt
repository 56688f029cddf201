/*
 * Saves a label text color scheme by name under labelTextColorScheme.
 */
package app.settings

import com.dorvenia.planefinder.data.settings.ColorScheme
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

class LabelStyleSelectCoroutine(
    private val settings: SettingsDataStoreManager,
    private val colorSchemes: Set<ColorScheme>,
    private val selected: Int
)  {
    suspend fun execute() {
        // Position selected follows the set's iteration order; an index outside its size throws
        // IndexOutOfBoundsException.
        val element = colorSchemes.elementAt(selected)
        settings.putSetting(SettingsDataStoreManager.labelTextColorScheme, element.name)
    }
}
