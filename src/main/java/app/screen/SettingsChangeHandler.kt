/*
 * Settings callback that saves each value it receives on the given scope and returns at once.
 * Every call launches its own coroutine.
 */
package app.screen

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SettingsValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SettingsChangeHandler(
    private val settingsManager: SettingsDataStoreManager,
    private val scope: CoroutineScope
) : (SettingsValue) -> Unit {
    override fun invoke(setting: SettingsValue) {
        scope.launch {
            settingsManager.saveSettingValue(setting)
        }
    }
}
