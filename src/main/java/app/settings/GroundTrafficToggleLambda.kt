package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The ground traffic switch: stores whether ground traffic shows on the map. */
class GroundTrafficToggleLambda(private val kind: Int, private val scope: CoroutineScope, private val settings: SettingsDataStoreManager) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        scope.launch(block = SettingsGeneralSecondToggleCoroutine(settings, enabled))
    }
}
