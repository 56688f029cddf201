package app.settings

import account.PickerItem
import com.dorvenia.planefinder.data.settings.LabelContent
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A label line picker's choice (line 1 to 4): stores the name of the field at the chosen position, through the
 * compiled savers of lines 1, 2 and 4.
 */
class LineOneHandler(
    private val scope: CoroutineScope,
    private val settings: SettingsDataStoreManager,
    private val fieldOptions: Map<LabelContent, *>,
    private val line: Int = 1,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        @Suppress("UNCHECKED_CAST")
        val labels = fieldOptions as Map<LabelContent, PickerItem>
        scope.launch {
            when (line) {
                1 -> LabelSaveCoroutine(settings, labels, index)()
                2 -> LabelSyncCoroutine(settings, labels, index)()
                3 -> settings.putSetting(SettingsDataStoreManager.labelLine3, labels.keys.elementAt(index).name)
                else -> SaveLabelSettingAction2(settings, labels, index)(this)
            }
        }
    }
}
