package santa

import app.push.PushRepository
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

/** Subscribes the device to the Santa push topic while tracking is enabled. */
object SantaTracking {
    const val TOPIC = "santa"

    /** Stores [enabled] and follows it with the topic subscription. */
    suspend fun update(enabled: Boolean, settings: SettingsDataStoreManager) {
        settings.putSetting(key = SettingsDataStoreManager.santaTrackingEnabled, value = enabled)
        try {
            if (enabled) PushRepository.subscribe(TOPIC) else PushRepository.unsubscribe(TOPIC)
        } catch (e: Exception) {
            // Without push the setting still holds; the next update retries the subscription.
        }
    }
}
