/*
 * Keeps the window's keep-screen-on flag in step with the disableScreenSleep setting, with true
 * passed as the default. Collection continues until the caller's coroutine is cancelled.
 */
package app.telvonex

import android.view.WindowManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivity

class SettingsStateCollector(private val activity: MainActivity) {
    suspend fun collect() {
        activity.settingsDataStore.getPreferenceFlow(SettingsDataStoreManager.disableScreenSleep, true
        ).collect { disableScreenSleep ->
                activity.window.apply {
                    // A false value clears the flag, so an earlier true does not linger.
                    if (disableScreenSleep) addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    else clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
    }
}
