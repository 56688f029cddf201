/*
 * Saves the label position found at an index among the map's keys, under the label setting that
 * matches the current display mode.
 */
package app.settings

import androidx.compose.runtime.MutableState
import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.LabelPosition
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

class SettingsLabelsUpdateCoroutine(
    val labels: Map<LabelPosition, *>,
    val index: Int,
    val settings: SettingsDataStoreManager,
    val selectedMode: MutableState<DisplayMode>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Takes the key at index in the map's iteration order; an index outside the number of keys
        // throws.
        val label = labels.keys.elementAt(index)
        // The selected mode decides which label position setting is written
        when (selectedMode.value.ordinal) {
            // For example, mode ordinal 1 with index 2 stores the third key's name under
            // labelTextPosition, and any ordinal above 2 throws.
            0 -> settings.putSetting(SettingsDataStoreManager.labelLogoPosition, label.name)
            1 -> settings.putSetting(SettingsDataStoreManager.labelTextPosition, label.name)
            2 -> settings.putSetting(SettingsDataStoreManager.labelBothPosition, label.name)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
