package app.settings

import account.PickerItem
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The app appearance picker's selection: a locked entry (any but the default -1 without the
 * feature, hideDefault false) runs onItemSelected (the upsell); any other stores the appearance.
 */
class ItemSelectionHandler(
    private val hideDefault: Boolean,
    private val scope: CoroutineScope,
    private val onItemSelected: () -> Unit,
    private val settings: SettingsDataStoreManager,
    private val keys: Map<Int, PickerItem>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val appearance = keys.keys.elementAt(index)
        if (!hideDefault && appearance != -1) {
            onItemSelected()
        } else {
            scope.launch { settings.setAppAppearance(appearance) }
        }
    }
}
