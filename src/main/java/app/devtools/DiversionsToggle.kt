package app.devtools

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The "Show Intermittent Diversions" switch in the developer tools: stores the switch's new state under internalPreviewIntermittentDiversion (through the first-commit SetBoolSettingBJob). */
class DiversionsToggle(private val kind: Int, private val settings: SettingsDataStoreManager, private val scope: CoroutineScope) : (Boolean?) -> Unit {
    override fun invoke(checked: Boolean?) {
        scope.launch(block = SetBoolSettingBJob(settings, checked == true))
    }
}
