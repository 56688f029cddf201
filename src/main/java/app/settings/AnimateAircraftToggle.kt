package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The animate aircraft switch: stores whether aircraft move smoothly between position updates. */
class AnimateAircraftToggle(private val settings: SettingsDataStoreManager, private val scope: CoroutineScope) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        scope.launch {
            settings.putSetting(SettingsDataStoreManager.animateAircraft, enabled)
        }
    }
}
