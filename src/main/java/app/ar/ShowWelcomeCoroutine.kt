/*
 * Reads the welcome-seen setting once and, only when it is false, sets the view model's
 * refreshingState to true.
 */
package app.ar

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.arWelcomeSeen
import kotlinx.coroutines.flow.first

class ShowWelcomeCoroutine(val viewModel: ARViewModel) {
    suspend fun run() {
        // first() takes the current value and stops collecting, so later changes to the setting
        // are not observed here.
        val seen = viewModel.dataStore.preferenceFlow(SettingsDataStoreManager.arWelcomeSeen, false).first()
        if (!seen) {
            viewModel.refreshingState.value = true
        }
    }
}
