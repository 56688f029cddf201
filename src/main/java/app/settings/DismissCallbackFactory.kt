package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The label display mode picker's choice: stores the name of the mode at the chosen position. */
class DismissCallbackFactory(private val scope: CoroutineScope, private val settings: SettingsDataStoreManager, private val options: Map<out Enum<*>, *>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val mode = options.keys.elementAt(index)
        scope.launch {
            settings.putSetting(SettingsDataStoreManager.labelType, mode.name)
        }
    }
}
