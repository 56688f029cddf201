/*
 * Stores the coverage flag in the settings store, then requests an aircraft refresh, which starts
 * only after putSetting returns.
 */
package app.settings

import app.aircraft.AircraftManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

class UpdateSettingCoroutine(private val settings: SettingsDataStoreManager, private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settings.putSetting(SettingsDataStoreManager.mapShowCoverageNeeded, enabled)
        AircraftManager.triggerRefresh()
    }
}
