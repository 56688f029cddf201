package app.settings

import account.PickerItem
import com.dorvenia.planefinder.data.settings.MapColor
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The dark mode page's map colour picker: a locked colour (any but the dark default while not
 * enabled) runs onLocked (the upsell); any other is stored as the map's dark mode colour.
 */
class MapColorSelectAction(
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val onLocked: () -> Unit,
    private val settings: SettingsDataStoreManager,
    private val entries: Map<MapColor, PickerItem>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val color = entries.keys.elementAt(index)
        if (!enabled && color != MapColor.DARK) {
            onLocked()
        } else {
            scope.launch { settings.putSetting(SettingsDataStoreManager.mapDarkModeColorScheme, color.name) }
        }
    }
}
