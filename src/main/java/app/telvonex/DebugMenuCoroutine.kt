/*
 * Saves the AR debug-mode flag to the activity's settings store; it suspends, so callers need a
 * coroutine.
 */
package app.telvonex

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivity

internal suspend fun setDebugMode(activity: MainActivity, isDebug: Boolean) {
    activity.settingsDataStore.putSetting(
        SettingsDataStoreManager.arDebugMode,
        isDebug,
    )
}
