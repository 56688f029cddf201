package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The show labels switch: stores whether aircraft labels are drawn. */
class ShowLabelsHandler(private val settings: SettingsDataStoreManager, private val scope: CoroutineScope) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        scope.launch {
            settings.putSetting(SettingsDataStoreManager.renderLabels, show)
        }
    }
}
