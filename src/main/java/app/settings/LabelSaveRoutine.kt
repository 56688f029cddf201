/*
 * Suspend callable that, when run, picks the LogoSize at labelIndex in the map's key order and
 * stores its enum name; the map's values are not read.
 */
package app.settings

import account.PickerItem as LabelStyleOption
import com.dorvenia.planefinder.data.settings.LogoSize
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

// Stores the name of the logo size key at the given position
class LabelSaveRoutine(
    private val settings: SettingsDataStoreManager,
    private val labelStyles: Map<LogoSize, LabelStyleOption>,
    private val labelIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // elementAt throws if labelIndex is negative or past the last key.
        val logoSize =
            labelStyles.keys.elementAt(labelIndex)
        settings.putSetting(SettingsDataStoreManager.labelLogoSize, logoSize.name)
    }
}
