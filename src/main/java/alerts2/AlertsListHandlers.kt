package alerts2

import app.alerts.AlertRepository
import com.dorvenia.planefinder.api.models.CustomAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Handed to the alerts list by its screen; the list's handlers read none of it. */
class LocationInfo

/** A tap on an alert row: the screen opens that alert (false: not a new one). */
internal class AlertOpenHandler(private val onSwitch: (CustomAlert, Boolean) -> Unit) : (CustomAlert) -> Unit {
    override fun invoke(alert: CustomAlert) = onSwitch(alert, false)
}

/** A swiped-away alert is marked deleted in [alerts] and the list is stored and synced (the server then drops it). */
internal class AlertDeleteHandler(
    private val scope: CoroutineScope,
    private val repository: AlertRepository,
    private val alerts: List<CustomAlert>,
) : (CustomAlert) -> Unit {
    override fun invoke(alert: CustomAlert) {
        scope.launch { repository.save(alerts.map { if (it.uuid == alert.uuid) it.copy(deleted = true) else it }) }
    }
}

/** The dimmed list of an expired premium: a swipe does nothing. */
internal class AlertDismissHandler : (CustomAlert) -> Unit {
    override fun invoke(alert: CustomAlert) = Unit
}

/** The dimmed list of an expired premium: a tap does nothing. */
internal class SwitchHandler : (CustomAlert) -> Unit {
    override fun invoke(alert: CustomAlert) = Unit
}

/**
 * An alert's switch: without [isForeground] (alerts allowed) it opens the upgrade instead; else the alert is switched
 * in [alerts] and the list is stored and synced.
 */
internal fun alertToggle2(
    isForeground: Boolean,
    onUpgrade: () -> Unit,
    scope: CoroutineScope,
    repository: AlertRepository,
    alerts: List<CustomAlert>,
    @Suppress("UNUSED_PARAMETER") currentLocation: androidx.compose.runtime.MutableState<LocationInfo?>,
): (CustomAlert, Boolean) -> Unit = { alert, on ->
    if (!isForeground) {
        onUpgrade()
    } else {
        scope.launch { repository.save(alerts.map { if (it.uuid == alert.uuid) it.copy(enabled = on) else it }) }
    }
}
