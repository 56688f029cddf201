/*
 * Builds an alerts sync request from the signed-in user, the current purchase token, the device ID
 * and the alerts, then sends it through the shared alerts API.
 */
package app.alerts

import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.api.models.AlertsSyncPayload
import com.dorvenia.planefinder.api.models.AlertsSyncRequest
import com.dorvenia.planefinder.api.models.CustomAlert
import app.auth.SessionState

class SyncCustomAlertsResponse(
    val deviceId: String,
    val alerts: List<CustomAlert>
) {
    suspend operator fun invoke(): AlertsSyncPayload {
        // A missing session or a non-numeric ID gives null here, the same as the -1 case below.
        val userID = SessionState.authState?.activeSession?.userID?.toIntOrNull()
        // A user ID of -1 is sent as no user
        val syncRequest = AlertsSyncRequest(
            if (userID == -1) null else userID,
            PlaneFinderApplication.SingletonAccessors.getSubscriptionsRepository().state.purchase?.purchaseToken,
            deviceId,
            null,
            alerts
        )
        return AlertsRepository.alertsApi.api.syncAlerts(syncRequest)
    }
}
