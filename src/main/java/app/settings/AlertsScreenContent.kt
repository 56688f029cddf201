/*
 * Renders the alert settings section from two shared toggle states and builds the callbacks for
 * turning alerts and sound on or off. Each callback carries the premium flag, the permission
 * request, the scope, the settings repository and the settings-sheet state. The states are read
 * through delegation, so this composable recomposes when either of them changes.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.settings.AlertSettingsContent
import kotlinx.coroutines.CoroutineScope

internal class AlertsScreenContent(
    private val scope: CoroutineScope,
    private val settingsRepository: SettingsDataStoreManager,
    private val isEnabled: MutableState<Boolean>,
    private val sound: MutableState<Boolean>,
    private val showSettingsSheet: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(isPremium: Boolean, requestPermission: () -> Unit) {
        val enabledVal by isEnabled
        val soundVal by sound

        // Remembered with isPremium, scope, repository and requestPermission as keys, so the
        // callback is rebuilt only when one of them changes. showSettingsSheet is not a key
        // because it is a constructor field and stays fixed for this instance.
        val onEnabledChange = remember(isPremium, scope, settingsRepository, requestPermission) {
            EnabledChangeCallback(isPremium, requestPermission, scope, settingsRepository, showSettingsSheet)
        }
        val onSoundChange = remember(isPremium, scope, settingsRepository, requestPermission) {
            SoundChangeCallback(isPremium, requestPermission, scope, settingsRepository, showSettingsSheet)
        }

        AlertSettingsContent(
            isPremium = isPremium,
            isEnabled = enabledVal,
            onAlertsEnabledChange = onEnabledChange,
            sound = soundVal,
            onSoundChange = onSoundChange
        )
    }
}
