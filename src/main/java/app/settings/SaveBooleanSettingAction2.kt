/*
 * Suspend action that stores enabled under the recentSearches setting; the scope argument is not
 * used and nothing follows the write.
 */
package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

class SaveBooleanSettingAction2(
    val settings: SettingsDataStoreManager,
    val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settings.putSetting(
            SettingsDataStoreManager.recentSearches,
            enabled,
        )
    }
}
