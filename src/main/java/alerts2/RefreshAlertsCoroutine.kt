/*
 * Suspends while AlertsRepository syncs custom alerts through the given repository.
 */
package alerts2

import app.alerts.AlertRepository
import app.alerts.AlertsRepository

private suspend fun RefreshAlertsCoroutine(
    alertRepository: AlertRepository
) {
    AlertsRepository.syncCustomAlerts(alertRepository)
}
