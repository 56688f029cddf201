/*
 * Suspend action that saves the name of the label at index, counted in the map's key order, as the
 * labelLine1 setting.
 */
package app.settings

import account.PickerItem as LabelOption
import com.dorvenia.planefinder.data.settings.LabelContent
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

class SaveLabelSettingAction(
    val settings: SettingsDataStoreManager,
    val labels: Map<LabelContent, LabelOption>,
    val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An index outside the key range throws here before anything is saved.
        val label = labels.keys.elementAt(index)
        settings.putSetting(
            SettingsDataStoreManager.labelLine1,
            label.name,
        )
    }
}
