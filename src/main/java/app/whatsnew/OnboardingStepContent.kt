/*
 * Renders one onboarding step. The step passed in by the caller selects a composable, and each
 * step's buttons call back into the OnboardingState holder to move forward, go back or record an
 * interest.
 */
package app.whatsnew

import android.app.Dialog
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.onboarding.OnboardingState
import app.onboarding.OnboardingStep
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import onboarding.InterestStep
import onboarding.OnboardingStepNotifications
import onboarding.showOnboardingScreen as OnboardingStepWelcome

/**
 * Declared on AnimatedContentScope, so it can only be called from inside an AnimatedContent
 * content block.
 */
@Composable
fun AnimatedContentScope.OnboardingStepContent(
    state: OnboardingStep?,
    stateHolder: OnboardingState,
    personaliseEnabled: Boolean?,
    hideBack: Boolean,
    title: String,
    isPremium: Boolean,
    onContinue: () -> Unit,
    purchaseViewModel: PurchaseViewModel,
    dialog: Dialog?,
    onSkip: () -> Unit
) {
    val interest = stateHolder.selectedInterest

    when (state) {
        OnboardingStep.Intro -> OnboardingStepWelcome(onContinueClick = { stateHolder.nextStep() })
        OnboardingStep.Notifications -> {
            // An explicit personaliseEnabled value wins; only null falls back to the remote config
            // flag.
            val showPersonalise = personaliseEnabled
                ?: FirebaseRemoteConfig.getInstance().getBoolean("onboarding_personalise_step_enabled")
            stateHolder.showPersonalize.value = showPersonalise
            // With hideBack set, the notifications step gets no skip action at all.
            val onBack: (() -> Unit)? = if (hideBack) null else ({ stateHolder.previousStep() })
            // With the permission granted the alerts are turned on and the step advances; otherwise
            // onContinue asks for it.
            val onConfirm = ConditionalAction(isPremium, onContinue, stateHolder) as () -> Unit

            // title here is the region code from OnboardingScreen, passed on as regionCode.
            OnboardingStepNotifications(regionCode = title, skipAction = onBack, onContinueClick = onConfirm)
        }

        // Tapping an interest only selects it; the continue button submits it.
        OnboardingStep.Personalize -> InterestStep(
            selectedInterest = interest.value,
            onInterestSelected = { stateHolder.selectInterest(it) },
            onContinueClick = { stateHolder.submitInterest() }
        )

        OnboardingStep.Purchase -> {
            OnboardingPurchaseStep(interest.value, purchaseViewModel, dialog, onSkip)
        }

        // No current step is handled as a skip, run once as an effect when this branch is entered.
        null -> LaunchedEffect(Unit) { onSkip() }
    }
}
