package app.devtools

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The "Show Santa" switch in the developer tools: stores the switch's new state under internalShowSanta (through the first-commit SetBoolSettingAJob). */
class ShowSantaToggle(private val kind: Int, private val scope: CoroutineScope, private val settings: SettingsDataStoreManager) : (Boolean?) -> Unit {
    override fun invoke(checked: Boolean?) {
        scope.launch(block = SetBoolSettingAJob(settings, checked == true))
    }
}
