package alertstate

import app.alerts.AlertRepository

/** What the alert list's handlers store the user's alerts through (each change is then synced). */
class AlertStateHolder(val repository: AlertRepository)
