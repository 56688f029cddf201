package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The gliders switch: stores whether gliders show on the map. */
class GlidersToggleCallback(private val settings: SettingsDataStoreManager, private val scope: CoroutineScope) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        scope.launch {
            settings.putSetting(SettingsDataStoreManager.mapShowGliders, enabled)
        }
    }
}
