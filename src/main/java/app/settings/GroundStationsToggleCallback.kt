package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The ground stations switch: stores whether ground stations show on the map. */
class GroundStationsToggleCallback(private val settings: SettingsDataStoreManager, private val scope: CoroutineScope) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        scope.launch(block = SettingsGeneralToggleCoroutine(settings, enabled))
    }
}
