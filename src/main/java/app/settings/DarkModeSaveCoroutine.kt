package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that saves the map dark mode picked at the given index.
 */
internal class DarkModeSaveCoroutine(
    private val settingsRepository: SettingsDataStoreManager,
    private val darkModeMap: LinkedHashMap<Int, String>,
    private val index: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The index counts keys in the map's insertion order. An index past the last key throws
        // IndexOutOfBoundsException.
        val newMode = darkModeMap.keys.elementAt(index)
        settingsRepository.setMapDarkMode(newMode)
    }
}
