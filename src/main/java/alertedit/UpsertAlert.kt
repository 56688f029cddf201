package alertedit

import com.dorvenia.planefinder.api.models.CustomAlert

/** The alert list with [alert] in place of the stored alert of the same uuid, or added at the end when it is new. */
fun upsertAlert(alerts: List<CustomAlert>, alert: CustomAlert): List<CustomAlert> =
    if (alerts.any { it.uuid == alert.uuid }) {
        alerts.map { if (it.uuid == alert.uuid) alert else it }
    } else {
        alerts + alert
    }
