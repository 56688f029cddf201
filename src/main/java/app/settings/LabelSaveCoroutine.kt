package app.settings

import account.PickerItem as LabelValue
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.LabelContent

/**
 * Coroutine block that saves the label picked at the given index for the first label line.
 */
internal class LabelSaveCoroutine(
    private val settingsRepository: SettingsDataStoreManager,
    private val labelMap: Map<LabelContent, LabelValue>,
    private val index: Int,
) {
    suspend operator fun invoke() {
        // The index follows the map's key order, and an out-of-range index throws. The key's name
        // is stored, not its LabelValue.
        val newLabel = labelMap.keys.elementAt(index)
        settingsRepository.putSetting(SettingsDataStoreManager.labelLine1, newLabel.name)
    }
}
