/*
 * Saves the chosen setting mode; an instance serves directly as a (SettingMode) -> Unit callback.
 */
package app.airport.performance

import com.dorvenia.planefinder.data.settings.SettingMode
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Persists the selected mode.
 */
class EntryTypeChangeHandler(
    private val settings: SettingsDataStoreManager,
    private val scope: CoroutineScope,
) : (SettingMode) -> Unit {
    override fun invoke(mode: SettingMode) {
        // The write runs in a new coroutine in the given scope, so invoke returns before it
        // completes.
        scope.launch {
            settings.setPerformanceMode(mode)
        }
    }
}
