package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The airports switch: stores whether airports show on the map. */
class FilterCallbacks(private val settings: SettingsDataStoreManager, private val scope: CoroutineScope) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        scope.launch(block = SaveBooleanSettingAction(settings, enabled))
    }
}
