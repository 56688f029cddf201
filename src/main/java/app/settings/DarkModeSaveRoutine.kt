/*
 * Suspend callable handed a coroutine scope; running it only calls the settings manager's dark
 * mode reset and ignores the scope.
 */
package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

// Resets the map dark mode setting
class DarkModeSaveRoutine(
    private val settings: SettingsDataStoreManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settings.resetMapDarkMode()
    }
}
