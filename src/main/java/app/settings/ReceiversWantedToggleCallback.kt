package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The receivers wanted switch: stores whether coverage-needed areas show on the map. */
class ReceiversWantedToggleCallback(private val settings: SettingsDataStoreManager, private val scope: CoroutineScope) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        scope.launch(block = UpdateSettingCoroutine(settings, enabled))
    }
}
