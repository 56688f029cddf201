/*
 * Suspend job that clears the settings store through SettingsDataStoreManager.clear; the passed
 * CoroutineScope is ignored.
 */
package app.devtools

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

class ClearSettingsJob(
    val settings: SettingsDataStoreManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settings.clear()
    }
}
