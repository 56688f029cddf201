/*
 * Suspend block that saves the enabled flag as the map's show-ground-stations setting through the
 * settings store.
 */
package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

class SettingsGeneralToggleCoroutine(
    val settings: SettingsDataStoreManager,
    val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settings.putSetting(SettingsDataStoreManager.mapShowGroundStations, enabled)
    }
}
