/*
 * Reads the fullscreen-welcome-seen preference once, defaulting to false. If unseen, it starts the
 * intro flow and resets playback unless paused; if seen, it marks the intro finished.
 */
package app.singleflight

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import kotlinx.coroutines.flow.first

class ToggleFullscreenJob(
    private val viewModel: SingleFlightPlaybackViewModel,
) {
    suspend fun run() {
        val isWelcomeSeen =
            viewModel.settingsStore.preferenceFlow(
                SettingsDataStoreManager.sfpFullscreenWelcomeSeen,
                false,
            ).first()
        if (!isWelcomeSeen) {
            viewModel.introFlow.value = true
            // A null paused value counts as not paused, so reset runs.
            if (viewModel.pausedView.value != true) {
                viewModel.reset()
            }
        } else {
            viewModel.introFinished.value = true
        }
    }
}
