package app.settings

import com.dorvenia.planefinder.data.settings.LabelContent
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A label line picker's choice (line 1 to 4): stores the name of the field at the chosen position. */
class LineOneHandler(
    private val scope: CoroutineScope,
    private val settings: SettingsDataStoreManager,
    private val fieldOptions: Map<LabelContent, *>,
    private val line: Int = 1,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val field = fieldOptions.keys.elementAt(index)
        val key = when (line) {
            1 -> SettingsDataStoreManager.labelLine1
            2 -> SettingsDataStoreManager.labelLine2
            3 -> SettingsDataStoreManager.labelLine3
            else -> SettingsDataStoreManager.labelLine4
        }
        scope.launch {
            settings.putSetting(key, field.name)
        }
    }
}
