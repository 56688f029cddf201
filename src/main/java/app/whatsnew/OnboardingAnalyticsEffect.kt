/*
 * Reports how far onboarding got when the effect is disposed. dispose reads the current step, the
 * selected interest and the trial state from the onboarding state holder and the purchase view
 * model. Then, only if analytics are enabled, it writes one debug log line and one Firebase
 * "onboarding" event with those values.
 */
package app.whatsnew

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import app.onboarding.OnboardingState
import app.onboarding.OnboardingStep
import com.google.firebase.analytics.logEvent
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel

/** Logs the onboarding step reached, the chosen interest and the trial state when disposed. */
class OnboardingAnalyticsEffect(
    private val stateHolder: OnboardingState,
    private val purchaseViewModel: PurchaseViewModel
) : DisposableEffectResult {
    override fun dispose() {
        // A null current step is reported with the Purchase step's key.
        val stepKey = (stateHolder.getCurrentStep() ?: OnboardingStep.Purchase).key
        val interest = stateHolder.selectedInterest.value
        val trialStarted = purchaseViewModel.isTrialActive()

        if (!PlaneFinderApplication.analyticsEnabled()) {
            return
        }
        Log.d("Onboarding", "step_reached=$stepKey, interest=${interest?.analyticsKey}, trial_started=$trialStarted")
        PlaneFinderApplication.firebaseAnalytics().logEvent("onboarding") {
            param("step_reached", stepKey)
            // The flag is sent as a Long, 1 when a trial is active and 0 otherwise.
            param("trial_started", if (trialStarted) 1L else 0L)
            // Without a chosen interest the parameter is left out rather than sent empty.
            if (interest != null) {
                param("interest", interest.analyticsKey)
            }
        }
    }
}
