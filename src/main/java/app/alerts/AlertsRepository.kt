/*
 * Sends the device's custom alerts to the server and stores the server's returned list locally. It
 * also turns push subscription on or off for a device through PushRepository.
 */
package app.alerts

import com.dorvenia.planefinder.api.services.JsonV3Api
import hk.FetchResult.SuccessResult
import hk.safeCall
import app.push.PushRepository
import com.dorvenia.planefinder.api.services.shared
import kotlinx.coroutines.flow.first

object AlertsRepository {
    internal val alertsApi: JsonV3Api get() = JsonV3Api.shared
    suspend fun syncCustomAlerts(alertRepository: AlertRepository) {

        // Without a push token there is nothing to sync, so it returns early.
        val deviceId = PushRepository.getFCMToken() ?: return
        val alerts = alertRepository.getAlerts().first()
        val response = safeCall { SyncCustomAlertsResponse(deviceId, alerts).invoke() }
        // Any other result leaves the stored alerts as they were.
        if (response is SuccessResult) {
            alertRepository.updateAlerts(response.data.alerts)
        }
    }

    suspend fun setAlertsSubscribed(deviceId: String, subscribed: Boolean) {
        if (subscribed) {
            PushRepository.subscribe(deviceId)
        } else {
            PushRepository.unsubscribe(deviceId)
        }
    }
}
