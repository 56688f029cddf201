package app.whatsnew

import app.onboarding.EnableAlertsAction
import app.onboarding.OnboardingState
import app.onboarding.OnboardingStep
import kotlinx.coroutines.launch

/**
 * The onboarding screen's answer to the notification permission prompt (the work of the compiled frame
 * NotificationPermissionEffect): nothing while there is no answer yet; once answered, a granted permission turns
 * the alerts on and the notifications step is left either way.
 */
fun onNotificationPermissionResult(permissionGranted: Boolean?, state: OnboardingState) {
    if (permissionGranted == null) return
    if (state.getCurrentStep() == OnboardingStep.Notifications) {
        if (permissionGranted) {
            state.scope.launch { EnableAlertsAction(state).enableAlerts() }
        }
        state.nextStep()
    }
}
