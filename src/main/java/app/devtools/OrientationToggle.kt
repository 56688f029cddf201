package app.devtools

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The "Unlock Orientation" switch in the developer tools: stores the switch's new state under internalUnlockOrientation (through the first-commit SetBoolSettingCJob). */
class OrientationToggle(private val settings: SettingsDataStoreManager, private val scope: CoroutineScope) : (Boolean?) -> Unit {
    override fun invoke(checked: Boolean?) {
        scope.launch(block = SetBoolSettingCJob(settings, checked == true))
    }
}
