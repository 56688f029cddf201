package santa

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/** Subscribes the device to the Santa push topic while tracking is enabled. */
object SantaTracking {
    const val TOPIC = "santa"

    /** Stores [enabled] and follows it with the topic subscription. */
    suspend fun update(enabled: Boolean, settings: SettingsDataStoreManager) {
        settings.putSetting(key = SettingsDataStoreManager.santaTrackingEnabled, value = enabled)
        try {
            val messaging = FirebaseMessaging.getInstance()
            if (enabled) messaging.subscribeToTopic(TOPIC).await() else messaging.unsubscribeFromTopic(TOPIC).await()
        } catch (e: Exception) {
            // Without push (no Firebase app, no network) the setting still holds; the next update
            // retries the subscription.
        }
    }
}
