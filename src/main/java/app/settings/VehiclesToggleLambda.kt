package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The vehicles switch: stores whether ground vehicles show on the map. */
class VehiclesToggleLambda(private val kind: Int, private val scope: CoroutineScope, private val settings: SettingsDataStoreManager) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        scope.launch(block = SettingsGeneralThirdToggleCoroutine(settings, enabled))
    }
}
