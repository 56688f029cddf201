/*
 * Every slider change launches its own write in scope, so a drag stores one brightness per
 * reported value, with no debouncing here.
 */
package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The map brightness slider's change: stores the new brightness. */
class SliderChangeHandler(private val settings: SettingsDataStoreManager, private val scope: CoroutineScope) : (Float) -> Unit {
    override fun invoke(brightness: Float) {
        scope.launch {
            settings.putSetting(SettingsDataStoreManager.mapBrightness, brightness)
        }
    }
}
