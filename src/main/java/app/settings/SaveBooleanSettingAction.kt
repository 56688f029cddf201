/*
 * Suspend action that stores enabled under the mapShowAirports setting and then requests an
 * aircraft refresh once that write has returned.
 */
package app.settings

import app.aircraft.AircraftManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

class SaveBooleanSettingAction(
    val settings: SettingsDataStoreManager,
    val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settings.putSetting(SettingsDataStoreManager.mapShowAirports, enabled)
        AircraftManager.triggerRefresh()
    }
}
