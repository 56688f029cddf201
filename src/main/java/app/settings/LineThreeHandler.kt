package app.settings

import com.dorvenia.planefinder.data.settings.LabelContent
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The label line 3 picker's choice: stores the name of the field at the chosen position. */
class LineThreeHandler(
    private val scope: CoroutineScope,
    private val settings: SettingsDataStoreManager,
    private val fieldOptions: Map<LabelContent, *>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val field = fieldOptions.keys.elementAt(index)
        scope.launch {
            settings.putSetting(SettingsDataStoreManager.labelLine3, field.name)
        }
    }
}
