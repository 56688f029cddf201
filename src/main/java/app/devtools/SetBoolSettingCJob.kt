/*
 * Suspend job that saves its enabled flag under SettingsDataStoreManager.boolSettingCKey through
 * putSetting, ignoring the CoroutineScope argument.
 */
package app.devtools

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

class SetBoolSettingCJob(
    val settings: SettingsDataStoreManager,
    val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = SettingsDataStoreManager.boolSettingCKey
        settings.putSetting(key, enabled)
    }
}
