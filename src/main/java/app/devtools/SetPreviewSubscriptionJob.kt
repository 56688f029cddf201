package app.devtools

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The network tools latency slider's change: stores the chosen payload latency (seconds). */
class SetPreviewSubscriptionJob(
    private val settings: SettingsDataStoreManager,
    private val scope: CoroutineScope,
) : (Float) -> Unit {
    override fun invoke(latency: Float) {
        scope.launch {
            settings.putSetting(SettingsDataStoreManager.internalPayloadLatency, latency)
        }
    }
}
