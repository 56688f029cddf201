/*
 * Applies the stored appearance setting as the app-wide night mode. run collects that setting,
 * which defaults to MODE_NIGHT_FOLLOW_SYSTEM. Every value, repeats included, is passed to
 * AppCompatDelegate.setDefaultNightMode.
 */
package app.telvonex

import androidx.appcompat.app.AppCompatDelegate
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.flow.FlowCollector

class NightModeObserver(private val viewModel: MainActivityViewModel) {
    suspend fun run() {
        viewModel.settingsStore
            .preferenceFlow(SettingsDataStoreManager.appAppearance, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            .collect(NightModeEmitter)
    }

    object NightModeEmitter : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            AppCompatDelegate.setDefaultNightMode(value)
        }
    }
}
