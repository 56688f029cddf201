/*
 * Suspend action that stores, as the labelLine4 setting, the name of the key found at position
 * index in the map's iteration order.
 */
package app.settings

import account.PickerItem as LabelOption
import com.dorvenia.planefinder.data.settings.LabelContent
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

class SaveLabelSettingAction2(
    val settings: SettingsDataStoreManager,
    val labels: Map<LabelContent, LabelOption>,
    val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An index outside the key range throws here, so no setting is written.
        val label = labels.keys.elementAt(index)
        settings.putSetting(
            SettingsDataStoreManager.labelLine4,
            label.name,
        )
    }
}
