/*
 * Suspend job that writes its fixed enabled flag under SettingsDataStoreManager.boolSettingAKey
 * through putSetting; the CoroutineScope argument is unused.
 */
package app.devtools

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

class SetBoolSettingAJob(
    val settings: SettingsDataStoreManager,
    val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = SettingsDataStoreManager.boolSettingAKey
        settings.putSetting(key, enabled)
    }
}
