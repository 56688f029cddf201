package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The screen timeout switch: stores whether the screen is kept from sleeping while the app shows. */
class ScopedSettingsLambda(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val settings: SettingsDataStoreManager,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        scope.launch {
            settings.putSetting(SettingsDataStoreManager.disableScreenSleep, enabled)
        }
    }
}
