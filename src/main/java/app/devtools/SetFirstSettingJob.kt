package app.devtools

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

class SetFirstSettingJob(val settings: SettingsDataStoreManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = SettingsDataStoreManager.focusFilterLastActive
        // Stores the encoded result of emptyMap() under focusFilterLastActive; scope is unused.
        settings.putSetting(
            key,
            settings.focusFilterTimestampsAdapter.toJson(emptyMap())
        )
    }
}
